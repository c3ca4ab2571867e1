package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

/**
 * Replacement of the bank's server for runs and tests: the customer's saved beneficiaries (card, account and Sheba
 * numbers), added, listed and deleted, and the owner inquiry of an account number.
 */
class BeneficiaryEndpoints {
    /** The banks by the code that a Sheba number carries after its check digits (IRkkbbb...). */
    static final Map<String, String> BANKS = Map.of("078", "Middle East Bank", "017", "Bank Melli", "012", "Bank Mellat",
            "018", "Bank Tejarat", "019", "Bank Saderat");
    static final String OWN_BANK = "078";
    static final String NOT_FOUND = "0404";
    static final String REPEATED = "1409";

    private final BankServer server;

    BeneficiaryEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/ben", this::list);
        server.post("/mobile/addBen", this::add);
        server.post("/mobile/deleteBen", request -> delete(request.path("type").asText(), request.path("ben").asText(), request));
        server.post("/mobile/deleteBenCard", request -> delete("card", request.path("card").asText(), request));
    }

    /** The customer's beneficiaries of the request's type, from its index on. */
    private Object list(JsonNode request) {
        String type = request.path("type").asText();
        int index = request.path("index").asInt();
        ObjectNode out = BankServer.JSON.createObjectNode();
        var result = out.putArray("result");
        int seen = 0;
        for (ObjectNode ben : server.session(request).customer.beneficiaries) {
            if (type.equals(ben.path("type").asText()) && seen++ >= index) {
                result.add(ben);
            }
        }
        return out;
    }

    /** Saves a beneficiary: an account is ours (bank 078), a Sheba number's bank is read from its digits. */
    private Object add(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String type = request.path("type").asText();
        String ben = request.path("ben").asText().replaceAll("[/-]", "");
        if ("sheba".equals(type)) {
            ben = "IR" + bare(ben); // the receipt sends a Sheba's digits, the Sheba screen its whole number
        }
        if (find(customer, type, ben) != null) {
            throw new BankError(REPEATED, "This number is already saved");
        }
        String bankId = "sheba".equals(type) && ben.length() == 26 ? ben.substring(4, 7) : OWN_BANK;
        ObjectNode row = BankServer.JSON.createObjectNode().put("type", type).put("ben", ben)
                .put("title", request.path("title").asText()).put("bank", BANKS.getOrDefault(bankId, ""))
                .put("bankId", bankId).put("tag", "");
        synchronized (customer) {
            customer.beneficiaries.add(row);
        }
        return BankServer.JSON.createObjectNode();
    }

    private Object delete(String type, String ben, JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode row = find(customer, type, ben);
        if (row == null) {
            throw new BankError(NOT_FOUND, "No such beneficiary");
        }
        synchronized (customer) {
            customer.beneficiaries.remove(row);
        }
        return BankServer.JSON.createObjectNode();
    }

    /** The saved row of a type and number; Sheba numbers match with or without their "IR", account numbers padded or not. */
    private static ObjectNode find(BankState.Customer customer, String type, String ben) {
        for (ObjectNode row : customer.beneficiaries) {
            String saved = bare(row.path("ben").asText());
            if (type.equals(row.path("type").asText()) && ("acct".equals(type) ? BankState.sameAccount(saved, bare(ben)) : saved.equals(bare(ben)))) {
                return row;
            }
        }
        return null;
    }

    /** The number in ASCII digits without "IR": the saved-cards screen sends its numbers in the app's digits. */
    private static String bare(String ben) {
        StringBuilder ascii = new StringBuilder();
        for (char c : ben.toCharArray()) {
            ascii.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        }
        ben = ascii.toString();
        return ben.toUpperCase().startsWith("IR") ? ben.substring(2) : ben;
    }
}
