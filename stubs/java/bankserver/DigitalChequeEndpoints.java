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
 * it to the holder's); transfer to receivers the registry knows (they become the holders); the holder's and the
 * issuer's inquiries; signing or rejecting from the queue; the signing app's link. A cheque's status is its Sayad
 * code: "1" issued (held), "2" deposited, "3" rejected by a signer.
 */
class DigitalChequeEndpoints {
    static final String NOT_HOLDER = "1404";
    static final String NOT_SIGNED = "111722";
    static final String WRONG_STATUS = "111723";
    static final int[] LEAVES = {10, 25, 50};
    static final java.util.Map<String, String> STATUS_NAMES = java.util.Map.of("1", "Issued", "2", "Deposited", "3", "Rejected by a signer");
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
        // Shared with the paper cheques (and crgCalc with the paid queries): an endpoint registered before answers.
        shared("/mobile/chqConfirmInquiry", this::confirmInquiry);
        shared("/mobile/chqBookDtls", this::bookDetails);
        shared("/mobile/chqInquiry", this::leafInquiry);
        shared("/mobile/chqIssuerInquiry", this::issuerInquiry);
        shared("/mobile/chqTransferInquiry", this::transferInquiry);
        shared("/mobile/chqReceiverInquiry", this::receiverInquiry);
        shared("/mobile/chqTransfer", this::transfer);
        shared("/mobile/isSentForHamoon", request -> {
            server.session(request);
            ObjectNode out = BankServer.JSON.createObjectNode();
            out.putObject("result").put("status", cheque(request.path("sayadId").asText()) == null ? "NOT_IN_PROGRESS" : "ALREADY_IN_PROGRESS");
            return out;
        });
        shared("/mobile/crgCalc", this::fee);
    }

    private void shared(String path, Endpoint endpoint) {
        if (server.endpoint(path) == null) {
            server.post(path, endpoint);
        }
    }

    /** The bank's fees by crgType (InpCrgCalc): issuer credit inquiry, Samat, Sama cheque, Sejam. */
    static final long[] FEES = {50_000, 100_000, 100_000, 20_000};

    private Object fee(JsonNode request) {
        server.session(request);
        int type = request.path("crgType").asInt();
        if (type < 0 || type >= FEES.length) {
            throw new BankError(NOT_HOLDER, "No such fee");
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putArray("result").addObject().put("amount", FEES[type]).put("description", "Fee in rials");
        return out;
    }

    static String today() {
        PersianDate day = new PersianDate(System.currentTimeMillis());
        return String.format("%04d/%02d/%02d", day.getShYear(), day.getShMonth(), day.getShDay());
    }

    /** OutMidevexLeavesPerBook: the leaves a digital book may have and the account schemas (the number's last part) that may have one. */
    private Object leavesPerBook(JsonNode request) {
        server.session(request);
        ObjectNode result = BankServer.JSON.createObjectNode();
        ArrayNode leaves = result.putArray("leaves");
        for (int count : LEAVES) {
            leaves.add(count);
        }
        result.putArray("schema").add("001");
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
        synchronized (server.state()) {
            for (ObjectNode cheque : server.state().cheques) {
                if (cheque.path("sayadId").asText().equals(sayadId)) {
                    return cheque;
                }
            }
        }
        return null;
    }

    private static boolean holds(ObjectNode cheque, BankState.Customer customer) {
        return holds(cheque, customer.nationalCode);
    }

    private static boolean holds(ObjectNode cheque, String nationalCode) {
        for (JsonNode holder : cheque.path("holders")) {
            if (holder.asText().equals(nationalCode)) {
                return true;
            }
        }
        return false;
    }

    /** The customer's digital cheques (all: paper ones too) whose status is among the filters (none: any). */
    private Object cartable(JsonNode request, boolean all) {
        BankState.Customer customer = server.session(request).customer;
        List<String> filters = new ArrayList<>();
        request.path("filters").forEach(filter -> filters.add(filter.asText()));
        ArrayNode result = BankServer.JSON.createArrayNode();
        synchronized (server.state()) {
            for (ObjectNode cheque : server.state().cheques) {
                if (holds(cheque, customer) && (all || cheque.path("digital").asBoolean())
                        && (filters.isEmpty() || filters.contains(cheque.path("status").asText()))) {
                    result.add(cartableRow(cheque));
                }
            }
        }
        return BankServer.JSON.createObjectNode().set("result", result);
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

    /** OutChqConfirmInquiry for a holder of the cheque: its data, signers and holders. */
    private Object confirmInquiry(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        if (cheque == null || !holds(cheque, customer)) {
            throw new BankError(NOT_HOLDER, "No cheque of this Sayad id is held by you");
        }
        ObjectNode inner;
        synchronized (server.state()) {
            inner = cartableRow(cheque);
            inner.remove("serialNo");
            inner.put("serialNo", cheque.path("serialNo").asText()).put("acceptable", "1".equals(cheque.path("status").asText()))
                    .put("reasonString", cheque.path("reason").asText()).put("chequeStatusString", STATUS_NAMES.getOrDefault(cheque.path("status").asText(), ""));
            inner.putObject("custInfo").put("idCode", cheque.path("issuer").path("nationalCode").asText()).put("idType", 1)
                    .put("name", cheque.path("issuer").path("name").asText()).put("shahabId", "");
            ArrayNode signers = inner.putArray("signers");
            cheque.path("signers").forEach(signer -> signers.addObject().put("name", signer.path("name").asText()).put("legalStamp", 0));
            ArrayNode holders = inner.putArray("holders");
            for (JsonNode receiver : cheque.path("receivers")) {
                if (holds(cheque, receiver.path("nationalCode").asText())) {
                    holders.addObject().put("name", receiver.path("name").asText()).put("idCode", receiver.path("nationalCode").asText()).put("idType", 1);
                }
            }
        }
        return BankServer.JSON.createObjectNode().set("result", inner);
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
     * issued, held by the caller and signed by every signer; the issuer's account (when the bank holds it) pays.
     */
    private Object deposit(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        BankState.Account target = customer.account(request.path("accountNo").asText());
        ObjectNode cheque = cheque(request.path("inquiryInner").path(0).path("sayadId").asText());
        if (cheque == null || !holds(cheque, customer) || !cheque.path("digital").asBoolean()) {
            throw new BankError(NOT_HOLDER, "No digital cheque of this Sayad id is held by you");
        }
        synchronized (server.state()) {
            if (!"1".equals(cheque.path("status").asText())) {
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
            cheque.put("status", "2");
            cheque.withArray("history").addObject().put("date", today()).put("status", "2").put("by", customer.nationalCode);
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
     * the queue. A rejected cheque is void (status 3).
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
            cheque.withArray("history").addObject().put("date", today()).put("status", reject ? "rejected" : "signed").put("by", customer.nationalCode);
            result.put("sayadId", cheque.path("sayadId").asText()).put("seriesNo", cheque.path("seriesNo").asText())
                    .put("serialNo", cheque.path("serialNo").asText()).put("amount", cheque.path("amount").asLong())
                    .put("dueDate", cheque.path("dueDate").asText()).put("reason", cheque.path("reason").asText())
                    .put("description", cheque.path("description").asText());
            ArrayNode receivers = result.putArray("receivers");
            cheque.path("receivers").forEach(receiver -> receivers.addObject().put("name", receiver.path("name").asText())
                    .put("idCode", receiver.path("nationalCode").asText()));
        }
        return BankServer.JSON.createObjectNode().set("result", result);
    }

    /** The cheque books of the customer's account of that media (1 paper, 2 digital), every leaf with its state. */
    private Object bookDetails(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String account = request.path("account").asText();
        int media = request.path("chequeMedia").asInt();
        ArrayNode result = BankServer.JSON.createArrayNode();
        synchronized (customer) {
            for (BankState.ChequeBook book : customer.chequeBooks) {
                if (book.account.equals(account) && book.chequeMedia == media) {
                    ObjectNode row = result.addObject().put("id", book.id).put("series", book.id).put("from", book.from)
                            .put("to", book.to).put("chequeMedia", book.chequeMedia);
                    ArrayNode details = row.putArray("details");
                    for (long no = Long.parseLong(book.from); no <= Long.parseLong(book.to); no++) {
                        ObjectNode leaf = details.addObject().put("no", no).put("status", "").put("statusCode", "");
                        ObjectNode cheque = cheque(sayadId(book, String.valueOf(no)));
                        if (cheque != null) {
                            leaf.put("statusCode", cheque.path("status").asText()).put("amount", cheque.path("amount").asText())
                                    .put("datestr", cheque.path("dueDate").asText());
                        }
                    }
                }
            }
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

    /** A leaf's Sayad id: the cheque issued on it, the written leaf's, else the one printed on it (bank, book, leaf). */
    private String sayadId(BankState.ChequeBook book, String no) {
        synchronized (server.state()) {
            for (ObjectNode cheque : server.state().cheques) {
                if (book.id.equals(cheque.path("bookId").asText()) && no.equals(cheque.path("serialNo").asText())) {
                    return cheque.path("sayadId").asText();
                }
            }
        }
        for (BankState.Leaf leaf : book.leaves) {
            if (leaf.no.equals(no) && !leaf.sayadId.isEmpty()) {
                return leaf.sayadId;
            }
        }
        return String.format("%3s%6s%7s", TransferEndpoints.BANK_ID, book.id, no).replace(' ', '0').substring(0, 16);
    }

    /** OutChqInquiry of a leaf of the customer's book: its Sayad id, the account and its owner. */
    private Object leafInquiry(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String account = request.path("account").asText();
        BankState.ChequeBook book = book(customer, account, request.path("series").asText());
        String serial = request.path("serial").asText();
        if (Long.parseLong(serial) < Long.parseLong(book.from) || Long.parseLong(serial) > Long.parseLong(book.to)) {
            throw new BankError(NOT_HOLDER, "No such leaf in this cheque book");
        }
        ObjectNode result = BankServer.JSON.createObjectNode();
        result.put("SAYADID", sayadId(book, serial)).put("ACCOUNTNO", account).put("SERIES", book.id).put("CHEQUENO", Integer.parseInt(serial))
                .put("IBANNO", customer.account(account).iban).put("BRANCH", account.substring(0, 4));
        result.putArray("accountOwners").addObject().put("IDENTIFIER", customer.nationalCode).put("NAME", customer.name)
                .put("SHAHABCODE", shahab(customer.nationalCode)).put("CUST_TYPE", 1);
        result.putArray("withdrawal").addObject().put("IDENTIFIER", customer.nationalCode).put("NAME", customer.name)
                .put("SHAHABCODE", shahab(customer.nationalCode)).put("CUST_TYPE", 1);
        return BankServer.JSON.createObjectNode().set("result", result);
    }

    /** OutChqIssuerInquiry of a cheque the customer issued: its data, status and receivers. */
    private Object issuerInquiry(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        if (cheque == null || !cheque.path("issuer").path("nationalCode").asText().equals(customer.nationalCode)) {
            throw new BankError(NOT_HOLDER, "No cheque of this Sayad id was issued by you");
        }
        ObjectNode inner;
        synchronized (server.state()) {
            inner = cartableRow(cheque);
            inner.remove("serialNo");
            inner.put("serialNo", cheque.path("serialNo").asText()).put("currency", "1").put("reasonString", cheque.path("reason").asText())
                    .put("chequeStatusString", STATUS_NAMES.getOrDefault(cheque.path("status").asText(), ""));
            ArrayNode receivers = inner.putArray("receivers");
            cheque.path("receivers").forEach(receiver -> receivers.addObject().put("name", receiver.path("name").asText())
                    .put("idCode", receiver.path("nationalCode").asText()).put("idType", "1"));
        }
        return BankServer.JSON.createObjectNode().set("result", inner);
    }

    /** A person's Shahab id, as the central registry keys it by national code. */
    static String shahab(String nationalCode) {
        return "1000" + nationalCode + "00";
    }

    /** OutChqTransferInquiry for a holder: the cheque, the holder's own identity (custInfo) and the holders. */
    private Object transferInquiry(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        if (cheque == null || !holds(cheque, customer)) {
            throw new BankError(NOT_HOLDER, "No cheque of this Sayad id is held by you");
        }
        ObjectNode inner = BankServer.JSON.createObjectNode();
        synchronized (server.state()) {
            inner.put("sayadId", cheque.path("sayadId").asText()).put("seriesNo", cheque.path("seriesNo").asText())
                    .put("serialNo", cheque.path("serialNo").asText()).put("bankName", TransferEndpoints.BANK_NAME)
                    .put("branchCode", branch(cheque)).put("amount", cheque.path("amount").asLong()).put("dueDate", cheque.path("dueDate").asText())
                    .put("description", cheque.path("description").asText()).put("acceptable", "1".equals(cheque.path("status").asText()))
                    .put("chequeStatusString", STATUS_NAMES.getOrDefault(cheque.path("status").asText(), ""))
                    .put("reasonString", cheque.path("reason").asText()).put("curTransferDescription", "").put("curTransferReason", "")
                    .put("curTransferReasonString", "");
            inner.putObject("custInfo").put("idCode", customer.nationalCode).put("idType", "1").put("name", customer.name)
                    .put("shahabId", shahab(customer.nationalCode));
            ArrayNode holders = inner.putArray("holders");
            for (JsonNode receiver : cheque.path("receivers")) {
                if (holds(cheque, receiver.path("nationalCode").asText())) {
                    holders.addObject().put("name", receiver.path("name").asText()).put("idCode", receiver.path("nationalCode").asText())
                            .put("idType", 1).put("acceptTransfer", 0).put("lastActionDate", "");
                }
            }
        }
        return BankServer.JSON.createObjectNode().set("result", inner);
    }

    /** The registered names of the receivers (persons known by national code: the bank's customers). */
    private Object receiverInquiry(JsonNode request) {
        server.session(request);
        ArrayNode result = BankServer.JSON.createArrayNode();
        for (JsonNode receiver : request.path("receivers")) {
            BankState.Customer person = customerOf(receiver.path("idCode").asText());
            if (person == null || !shahab(person.nationalCode).equals(receiver.path("shahabId").asText(shahab(person.nationalCode)))) {
                throw new BankError(NOT_HOLDER, "No person is registered under " + receiver.path("idCode").asText());
            }
            result.addObject().put("receiverName", person.name).put("idCode", person.nationalCode).put("idType", receiver.path("idType").asText());
        }
        return BankServer.JSON.createObjectNode().set("result", result);
    }

    /**
     * chqTransfer: the holder endorses the cheque to the receivers (acceptTransfer 1), who become its holders; the
     * transaction code, an issued cheque held by the caller, receivers the registry knows.
     */
    private Object transfer(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        if (cheque == null || !holds(cheque, customer)) {
            throw new BankError(NOT_HOLDER, "No cheque of this Sayad id is held by you");
        }
        List<BankState.Customer> receivers = new ArrayList<>();
        for (JsonNode receiver : request.path("receivers")) {
            BankState.Customer person = customerOf(receiver.path("idCode").asText());
            if (person == null) {
                throw new BankError(NOT_HOLDER, "No person is registered under " + receiver.path("idCode").asText());
            }
            receivers.add(person);
        }
        synchronized (server.state()) {
            if (!"1".equals(cheque.path("status").asText()) || receivers.isEmpty()) {
                throw new BankError(WRONG_STATUS, "This cheque can not be transferred in its present state");
            }
            if (request.path("acceptTransfer").asInt() == 1) {
                ArrayNode holders = cheque.putArray("holders");
                ArrayNode named = cheque.putArray("receivers");
                for (BankState.Customer person : receivers) {
                    holders.add(person.nationalCode);
                    named.addObject().put("nationalCode", person.nationalCode).put("name", person.name);
                }
                cheque.put("reason", request.path("reason").asText()).put("description", request.path("description").asText());
            }
            cheque.withArray("history").addObject().put("date", today())
                    .put("status", request.path("acceptTransfer").asInt() == 1 ? "transferred" : "transfer rejected").put("by", customer.nationalCode);
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putObject("result").put("resultMessage", "Cheque " + cheque.path("sayadId").asText() + " transferred");
        return out;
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
        if (book.chequeMedia != 2 || !sayadId.equals(sayadId(book, serial)) || cheque(sayadId) != null) {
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
        cheque.putObject("issuer").put("nationalCode", customer.nationalCode).put("name", customer.name).put("accountno", account);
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
        cheque.putArray("history").addObject().put("date", today()).put("status", "issued").put("by", customer.nationalCode);
        synchronized (server.state()) {
            server.state().cheques.add(cheque);
        }
        waiting.forEach(signer -> awaitSignature(cheque, signer));
        return BankServer.JSON.createObjectNode();
    }
}
