package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: digital (Sayad) cheques on the bank's cheque list
 * (BankState.cheques, shared with the paper cheques). Digital cheque-book requests per customer (status P pending,
 * A approved, R rejected); the cartable of the cheques a customer holds; issue on a blank leaf of a digital book (the
 * issuer signs by the transaction code, the account's other signers find the cheque in their signing queue, the
 * signedList); deposit (the transaction code, every signer signed, money from the issuer's account when the bank holds
 * it to the holder's); signing or rejecting from the queue; the signing app's link. The Sayad inquiries, transfer and
 * fees the paper cheques share are ChequeEndpoints'. A cheque's status is its Sayad code as ChequeEndpoints names
 * them: "1" issued (held), "6" paid (deposited), "3" rejected by a signer.
 */
class DigitalChequeEndpoints {
    static final String NOT_HOLDER = "1404";
    static final String NOT_SIGNED = "111722";
    static final String WRONG_STATUS = "111723";
    static final int[] LEAVES = {10, 25, 50};
    static final String SIGN_APP_LINK = "https://www.example.com/sign-app.apk";

    private final BankServer server;

    DigitalChequeEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/signAppLink", request -> {
            server.session(request);
            return BankServer.JSON.createObjectNode().put("result", SIGN_APP_LINK);
        });
        server.post("/mobile/midevexLeavesPerBook", this::leavesPerBook);
        server.post("/mobile/midevexChequeBookIssue", this::bookIssue);
        server.post("/mobile/midevexChequeBookIssueRequests", this::bookRequests);
        server.post("/mobile/midevexChequeBookIssueInquiry", this::bookInquiry);
        server.post("/mobile/midevexCartable", request -> cartable(request, false));
        server.post("/mobile/midevexCartableAll", request -> cartable(request, true));
        server.post("/mobile/midevexDeposit", this::deposit);
        server.post("/mobile/finishSignNeededProcess", this::finishSign);
        server.post("/mobile/midevexIssueCheque", this::issue);
    }

    static String today() {
        PersianDate day = new PersianDate(System.currentTimeMillis());
        return String.format("%04d/%02d/%02d", day.getShYear(), day.getShMonth(), day.getShDay());
    }

    /** OutMidevexLeavesPerBook: the leaves a digital book may have and the account schemas (the number's third part) that may have one. */
    private Object leavesPerBook(JsonNode request) {
        server.session(request);
        ObjectNode result = BankServer.JSON.createObjectNode();
        ArrayNode leaves = result.putArray("leaves");
        for (int count : LEAVES) {
            leaves.add(count);
        }
        result.putArray("schema").add("456");
        return BankServer.JSON.createObjectNode().set("result", result);
    }

    /** A request for a digital cheque book on the customer's current account: the transaction code, the leaves offered. */
    private Object bookIssue(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        BankState.Account account = customer.account(request.path("chequeAccount").asText());
        int leaves = request.path("leavesPerBook").asInt();
        if (!"11".equals(account.type) || java.util.Arrays.stream(LEAVES).noneMatch(count -> count == leaves)) {
            throw new BankError(TransferEndpoints.DENIED, "No digital cheque book of " + leaves + " leaves on this account");
        }
        ObjectNode book = BankServer.JSON.createObjectNode();
        book.put("referenceId", BankCrypto.digits(10)).put("accountNo", account.accountno).put("accountName", customer.name)
                .put("schemeTitle", account.typedesc).put("branchCode", account.accountno.substring(0, 4)).put("branchName", "Central")
                .put("customerId", customer.customerNo).put("entryDate", today()).put("leavesPerBook", String.valueOf(leaves))
                .put("status", "P");
        synchronized (customer) {
            customer.digitalChequeBookRequests.add(book);
        }
        return BankServer.JSON.createObjectNode();
    }

    private Object bookRequests(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        synchronized (customer) {
            return BankServer.JSON.createObjectNode().set("result", BankServer.JSON.valueToTree(customer.digitalChequeBookRequests));
        }
    }

    /** The state of one request, as a sentence. */
    private Object bookInquiry(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String referenceId = request.path("referenceId").asText();
        synchronized (customer) {
            for (ObjectNode book : customer.digitalChequeBookRequests) {
                if (book.path("referenceId").asText().equals(referenceId)) {
                    String state = switch (book.path("status").asText()) {
                        case "A" -> "approved";
                        case "R", "D", "C" -> "rejected";
                        default -> "being reviewed by branch " + book.path("branchCode").asText();
                    };
                    return BankServer.JSON.createObjectNode().put("result", "Request " + referenceId + " of " + book.path("entryDate").asText()
                            + " for " + book.path("leavesPerBook").asText() + " leaves is " + state + ".");
                }
            }
        }
        throw new BankError(NOT_HOLDER, "No such request");
    }

    /** The cheque of the Sayad id, or null. */
    ObjectNode cheque(String sayadId) {
        return ChequeEndpoints.find(server.state(), sayadId);
    }

    /** The customer's digital cheques (all: paper ones too) whose status is among the filters (none: any). */
    private Object cartable(JsonNode request, boolean all) {
        BankState.Customer customer = server.session(request).customer;
        List<String> filters = new ArrayList<>();
        request.path("filters").forEach(filter -> filters.add(filter.asText()));
        ArrayNode result = BankServer.JSON.createArrayNode();
        synchronized (server.state()) {
            for (ObjectNode cheque : server.state().cheques) {
                if (ChequeEndpoints.holds(cheque, customer) && (all || cheque.path("digital").asBoolean())
                        && (filters.isEmpty() || filters.contains(filterOf(cheque.path("status").asText())))) {
                    result.add(cartableRow(cheque));
                }
            }
        }
        return BankServer.JSON.createObjectNode().set("result", result);
    }

    /** The filter a status is listed under: one passed on to its holder ("4") is held as one issued to her ("1"). */
    private static String filterOf(String status) {
        return "4".equals(status) ? "1" : status;
    }

    private static ObjectNode cartableRow(ObjectNode cheque) {
        ObjectNode row = BankServer.JSON.createObjectNode();
        row.put("sayadId", cheque.path("sayadId").asText()).put("seriesNo", cheque.path("seriesNo").asText())
                .put("serialNo", cheque.path("serialNo").asDouble()).put("amount", cheque.path("amount").asLong())
                .put("dueDate", cheque.path("dueDate").asText()).put("description", cheque.path("description").asText())
                .put("reason", cheque.path("reason").asText()).put("bankCode", TransferEndpoints.BANK_ID)
                .put("bankName", TransferEndpoints.BANK_NAME).put("branchCode", branch(cheque))
                .put("chequeMedia", cheque.path("digital").asBoolean() ? 2 : 1).put("chequeStatus", cheque.path("status").asInt())
                .put("chequeType", 1).put("currency", 1);
        return row;
    }

    private static String branch(ObjectNode cheque) {
        String accountno = cheque.path("issuer").path("accountno").asText();
        return accountno.length() >= 4 ? accountno.substring(0, 4) : "";
    }

    /** The customer of the bank with that national code, or null. */
    private BankState.Customer customerOf(String code) {
        synchronized (server.state()) {
            for (BankState.Customer customer : server.state().customers) {
                if (customer.nationalCode.equals(code)) {
                    return customer;
                }
            }
        }
        return null;
    }

    /**
     * midevexDeposit: the holder deposits a digital cheque into an account of theirs. The transaction code; the cheque
     * held by the caller, neither rejected nor paid, and signed by every signer; the issuer's account (when the bank holds it) pays.
     */
    private Object deposit(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        BankState.Account target = customer.account(request.path("accountNo").asText());
        ObjectNode cheque = cheque(request.path("inquiryInner").path(0).path("sayadId").asText());
        if (cheque == null || !ChequeEndpoints.holds(cheque, customer) || !cheque.path("digital").asBoolean()) {
            throw new BankError(NOT_HOLDER, "No digital cheque of this Sayad id is held by you");
        }
        synchronized (server.state()) {
            if (!ChequeEndpoints.transferable(cheque, customer)) {
                throw new BankError(WRONG_STATUS, "This cheque can not be deposited in its present state");
            }
            for (JsonNode signer : cheque.path("signers")) {
                if (!signer.path("signed").asBoolean()) {
                    throw new BankError(NOT_SIGNED, "The cheque is not signed by " + signer.path("name").asText() + " yet");
                }
            }
            long amount = cheque.path("amount").asLong();
            BankState.Customer issuer = customerOf(cheque.path("issuer").path("nationalCode").asText());
            String tranid = BankCrypto.digits(12);
            if (issuer != null) {
                BankState.Account source = issuer.account(cheque.path("issuer").path("accountno").asText());
                synchronized (source) {
                    if (source.balance < amount) {
                        throw new BankError(TransferEndpoints.INVALID_AMOUNT, "Not enough money in the issuer's account");
                    }
                    source.balance -= amount;
                    source.transactions.add(row(tranid, "DR", amount, "Cheque " + cheque.path("sayadId").asText() + " paid to " + customer.name));
                }
            }
            synchronized (target) {
                target.balance += amount;
                target.transactions.add(row(tranid, "CR", amount, "Cheque " + cheque.path("sayadId").asText() + " of " + cheque.path("issuer").path("name").asText()));
            }
            cheque.put("status", "6");
            cheque.withArray("history").addObject().put("date", today()).put("status", "6").put("by", customer.nationalCode);
        }
        return BankServer.JSON.createObjectNode();
    }

    private static BankState.Transaction row(String tranid, String type, long amount, String desc) {
        BankState.Transaction row = new BankState.Transaction();
        row.trankey = tranid + "-" + type;
        row.date = LocalDateTime.now().withNano(0).toString();
        row.desc = desc;
        row.amount = amount;
        row.type = type;
        return row;
    }

    /**
     * Puts the cheque in the signing queue of the signer (a customer of the bank): an entry of their signedList with a
     * fresh signing token.
     */
    void awaitSignature(ObjectNode cheque, BankState.Customer signer) {
        ObjectNode entry = BankServer.JSON.createObjectNode();
        entry.put("signType", 1).put("title", "Cheque " + cheque.path("sayadId").asText() + " of " + cheque.path("amount").asLong() + " rials")
                .put("signingToken", BankCrypto.digits(16)).put("signTime", today()).put("sayadId", cheque.path("sayadId").asText());
        synchronized (signer) {
            signer.signedList.add(entry);
        }
    }

    /**
     * finishSignNeededProcess: the customer signs (or rejects) the cheque of a token in their queue; the entry leaves
     * the queue. A rejected cheque is void (status 3). The answer's due date is yyyyMMdd, as the receipt reads it.
     */
    private Object finishSign(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String token = request.path("signingToken").asText();
        ObjectNode entry = null;
        synchronized (customer) {
            for (ObjectNode candidate : customer.signedList) {
                if (candidate.path("signingToken").asText().equals(token)) {
                    entry = candidate;
                }
            }
            if (entry == null) {
                throw new BankError(NOT_HOLDER, "Nothing waits for your signature under this token");
            }
            customer.signedList.remove(entry);
        }
        ObjectNode cheque = cheque(entry.path("sayadId").asText());
        if (cheque == null) {
            throw new BankError(NOT_HOLDER, "No such cheque");
        }
        boolean reject = request.path("rejectStatus").asBoolean();
        ObjectNode result = BankServer.JSON.createObjectNode();
        synchronized (server.state()) {
            for (JsonNode signer : cheque.path("signers")) {
                if (signer.path("nationalCode").asText().equals(customer.nationalCode)) {
                    ((ObjectNode) signer).put("signed", !reject);
                }
            }
            if (reject) {
                cheque.put("status", "3");
            }
            cheque.withArray("history").addObject().put("date", today()).put("status", cheque.path("status").asText())
                    .put("signed", !reject).put("by", customer.nationalCode);
            result.put("sayadId", cheque.path("sayadId").asText()).put("seriesNo", cheque.path("seriesNo").asText())
                    .put("serialNo", cheque.path("serialNo").asText()).put("amount", cheque.path("amount").asLong())
                    .put("dueDate", cheque.path("dueDate").asText().replace("/", "")).put("reason", ChequeEndpoints.reasonText(server.state(), cheque.path("reason").asText()))
                    .put("description", cheque.path("description").asText());
            ArrayNode receivers = result.putArray("receivers");
            cheque.path("receivers").forEach(receiver -> receivers.addObject().put("name", receiver.path("name").asText())
                    .put("idCode", receiver.path("nationalCode").asText()));
        }
        return BankServer.JSON.createObjectNode().set("result", result);
    }

    /** The customer's book of that id (its series) on the account, or a refusal. */
    private static BankState.ChequeBook book(BankState.Customer customer, String account, String series) {
        synchronized (customer) {
            for (BankState.ChequeBook book : customer.chequeBooks) {
                if (book.account.equals(account) && book.id.equals(series)) {
                    return book;
                }
            }
        }
        throw new BankError(NOT_HOLDER, "No such cheque book");
    }

    /**
     * midevexIssueCheque: the customer issues a digital cheque on a blank leaf of their digital book: the transaction
     * code, the leaf's Sayad id, receivers the registry knows. The cheque is registered (status 1) with its receivers
     * as holders; the issuer's signature is the code, every other signer of the account finds it in their queue.
     */
    private Object issue(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        String account = request.path("accountNo").asText();
        customer.account(account);
        BankState.ChequeBook book = book(customer, account, request.path("seriesNo").asText());
        String serial = request.path("serialNo").asText();
        String sayadId = request.path("sayadId").asText();
        long amount = (long) request.path("amount").asDouble();
        if (book.chequeMedia != 2 || !sayadId.equals(ChequeEndpoints.sayadId(server.state(), book, serial)) || cheque(sayadId) != null) {
            throw new BankError(WRONG_STATUS, "This leaf can not be issued");
        }
        if (amount <= 0 || request.path("receivers").size() == 0) {
            throw new BankError(TransferEndpoints.INVALID_AMOUNT, "A cheque needs an amount and a receiver");
        }
        ObjectNode cheque = BankServer.JSON.createObjectNode();
        PersianDate due = new PersianDate(request.path("dueDate").asLong());
        cheque.put("sayadId", sayadId).put("serialNo", serial).put("seriesNo", book.id).put("amount", amount)
                .put("dueDate", String.format("%04d/%02d/%02d", due.getShYear(), due.getShMonth(), due.getShDay()))
                .put("description", request.path("description").asText()).put("reason", request.path("reason").asText())
                .put("digital", true).put("bookId", book.id).put("status", "1");
        cheque.putObject("issuer").put("nationalCode", customer.nationalCode).put("name", customer.name).put("accountno", account)
                .put("iban", customer.account(account).iban);
        ArrayNode holders = cheque.putArray("holders");
        ArrayNode receivers = cheque.putArray("receivers");
        for (JsonNode receiver : request.path("receivers")) {
            BankState.Customer person = customerOf(receiver.path("idCode").asText());
            if (person == null) {
                throw new BankError(NOT_HOLDER, "No person is registered under " + receiver.path("idCode").asText());
            }
            holders.add(person.nationalCode);
            receivers.addObject().put("nationalCode", person.nationalCode).put("name", person.name);
        }
        ArrayNode signers = cheque.putArray("signers");
        List<BankState.Customer> waiting = new ArrayList<>();
        for (JsonNode signer : request.path("signers")) {
            String code = signer.path("signer").path("idCode").asText();
            signers.addObject().put("nationalCode", code).put("name", signer.path("signer").path("name").asText())
                    .put("signed", code.equals(customer.nationalCode));
            BankState.Customer other = customerOf(code);
            if (other != null && other != customer) {
                waiting.add(other);
            }
        }
        cheque.putArray("history").addObject().put("date", today()).put("status", "1").put("by", customer.nationalCode);
        synchronized (server.state()) {
            server.state().cheques.add(cheque);
        }
        waiting.forEach(signer -> awaitSignature(cheque, signer));
        return BankServer.JSON.createObjectNode();
    }
}
