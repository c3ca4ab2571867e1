/*
 * Serves the settings calls on BankServer's routes; each handler first resolves the caller's
 * device through server.session, then reads or changes that device or its customer. The mobile
 * password arrives RSA-encrypted for the device's server key pair, and the transaction password
 * arrives AES-encrypted with the session key. A transaction password may be defined with an empty
 * old one only while the customer's tranPass is empty, and the first accepted change fills
 * tranPass with a random UUID. updateConfig checks the push types against the offered ones, then
 * passes the same request to the endpoint held for that path before this class replaced it.
 * Security answers are replaced as a whole, only when enough known questions get answers of at
 * least two characters.
 */
package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Replacement of the bank's server for runs and tests: the settings screens' calls: the app (mobile) password and
 * the transaction password, checked and changed; the push notification types a customer receives; the security
 * questions behind the transaction password.
 */
class SettingsEndpoints {
    /** The old transaction password is wrong (the code PasswordChangeCallBack names). */
    static final String INVALID_OLD_PASSWORD = "invalid-old-password";
    /** Fewer valid security answers than the bank asks for, or an unknown question. */
    static final String INVALID_ANSWERS = "1061";

    private final BankServer server;

    SettingsEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/changeLocalPass", this::changeLocalPass);
        server.post("/mobile/changeTranPass", this::changeTranPass);
        server.post("/mobile/getConfig", this::getConfig);
        Endpoint accounts = server.endpoint("/mobile/updateConfig");
        server.post("/mobile/updateConfig", request -> updateConfig(request, accounts));
        server.post("/mobile/securityQuestions", this::securityQuestions);
        server.post("/mobile/securityQuestionsSubmitOrUpdate", this::submitSecurityQuestions);
    }

    /** The device's mobile password hash, changed when the old one (both RSA-encrypted for the server) matches. */
    private Object changeLocalPass(JsonNode request) {
        BankState.Device device = server.session(request);
        String old = BankCrypto.decryptText(device.serverKeys.getPrivate(), request.path("oldLocalPass").asText());
        String now = BankCrypto.decryptText(device.serverKeys.getPrivate(), request.path("newLocalPass").asText());
        if (!device.localPass.equals(old)) {
            throw new BankError(BankServer.WRONG_PASSWORD, "Wrong current mobile bank password");
        }
        if (now == null || now.isEmpty()) {
            throw new BankError(BankServer.WRONG_PASSWORD, "Unreadable new mobile bank password");
        }
        device.localPass = now;
        return null;
    }

    /**
     * The transaction password (AES-encrypted with the session key): changed when the old one matches; defined with
     * an empty old one while the customer has no transaction password key yet (login's tranPass), which it then gets.
     */
    private Object changeTranPass(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        String old = request.path("oldPass").asText();
        boolean defining = old.isEmpty() && customer.tranPass.isEmpty();
        if (!defining && !customer.transactionCode.equals(decrypt(device, old))) {
            throw new BankError(INVALID_OLD_PASSWORD, "Wrong current transaction password");
        }
        String now = decrypt(device, request.path("newPass").asText());
        if (now == null || !now.matches("\\d{4,12}")) {
            throw new BankError(INVALID_OLD_PASSWORD, "The new transaction password must be 4 to 12 digits");
        }
        customer.transactionCode = now;
        if (customer.tranPass.isEmpty()) {
            customer.tranPass = UUID.randomUUID().toString();
        }
        return null;
    }

    private static String decrypt(BankState.Device device, String field) {
        try {
            return new String(BankCrypto.aes(Cipher.DECRYPT_MODE, device.sessionKey, BankCrypto.unbase64(field)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** OutConfig: the push types the bank offers, titled in the request's language, and those the customer receives. */
    private Object getConfig(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String lang = "en".equals(request.path("lang").asText()) ? "en" : "fa";
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode available = out.putArray("availablePush");
        for (ObjectNode type : server.state().pushTypes) {
            available.addObject().put("type", type.path("type").asText()).put("title", type.path("title").path(lang).asText());
        }
        ArrayNode chosen = out.putArray("pushConfig");
        customer.pushConfig.forEach(chosen::add);
        return out;
    }

    /** updateConfig: the push types chosen (when the request has them); the accounts' part as AccountEndpoints does it. */
    private Object updateConfig(JsonNode request, Endpoint accounts) throws Exception {
        BankState.Customer customer = server.session(request).customer;
        if (request.has("pushConfig")) {
            customer.pushConfig.clear();
            for (JsonNode type : request.path("pushConfig")) {
                if (server.state().pushTypes.stream().noneMatch(offered -> offered.path("type").asText().equals(type.asText()))) {
                    throw new BankError("1404", "No such push type: " + type.asText());
                }
                customer.pushConfig.add(type.asText());
            }
        }
        return accounts.call(request);
    }

    /** The bank's security questions with the customer's answers, for the transaction password (sent as typed). */
    private Object securityQuestions(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        if (customer.transactionCode.isEmpty() || !customer.transactionCode.equals(request.path("pass").asText())) {
            throw new BankError(TransferEndpoints.WRONG_TRANSACTION_CODE, "Wrong transaction password");
        }
        String lang = "en".equals(request.path("lang").asText()) ? "en" : "fa";
        ObjectNode out = BankServer.JSON.createObjectNode();
        ObjectNode result = out.putObject("result");
        result.put("questionsCount", server.state().securityQuestionsCount);
        ArrayNode questions = result.putArray("securityQuestions");
        for (ObjectNode question : server.state().securityQuestions) {
            String id = question.path("id").asText();
            questions.addObject().put("id", id).put("question", question.path("question").path(lang).asText())
                    .put("answer", customer.securityAnswers.getOrDefault(id, ""));
        }
        return out;
    }

    /** Keeps the customer's answers when they answer at least as many known questions as the bank asks. */
    private Object submitSecurityQuestions(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        Map<String, String> answers = new HashMap<>();
        for (JsonNode answer : request.path("answers")) {
            String id = answer.path("id").asText();
            if (server.state().securityQuestions.stream().noneMatch(question -> question.path("id").asText().equals(id))
                    || answer.path("answer").asText().trim().length() < 2) {
                throw new BankError(INVALID_ANSWERS, "Unknown question or too short an answer");
            }
            answers.put(id, answer.path("answer").asText().trim());
        }
        if (answers.size() < server.state().securityQuestionsCount) {
            throw new BankError(INVALID_ANSWERS, "Answer at least " + server.state().securityQuestionsCount + " questions");
        }
        customer.securityAnswers = answers;
        return null;
    }
}
