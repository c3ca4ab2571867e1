package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: Sayad cheques, paper and digital, on the bank's shared cheque
 * list (BankState.cheques); DigitalChequeEndpoints issues and deposits the digital ones. Issuing registers a leaf of the
 * customer's book as a cheque for its receivers; a receiver confirms or rejects it (confirmed by all, the receivers
 * become its holders; a digital cheque's receivers hold it from its issue); only a holder of a cheque that was neither
 * rejected nor paid may transfer it to new receivers or give it back to its issuer; inquiries answer from the cheque's
 * record, the issuer inquiry only to its issuer; the paid status inquiry charges its fee (crgCalc, in LoanEndpoints) to the chosen account.
 * Status codes: 1 issued (waiting for its receivers), 2 confirmed, 3 rejected, 4 transferred, 5 given back, 6 paid
 * (a digital cheque deposited).
 */
class ChequeEndpoints {
    static final String NOT_FOUND = "0404";
    static final String NOT_ALLOWED = "1450";
    /** The clearing status the tracking screen names by code (T in clearing, A accepted, C cancelled, R returned). */
    static final String[] CLEARING = {"", "T", "A", "C", "A", "R", "A"};
    static final String[] STATUS = {"", "صادر شده", "تایید شده", "رد شده", "انتقال یافته", "عودت شده", "پرداخت شده"};

    private final BankServer server;

    ChequeEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/chqConfirmInquiry", this::confirmInquiry);
        server.post("/mobile/chqConfirm", this::confirm);
        server.post("/mobile/chqIssuerInquiry", this::issuerInquiry);
        server.post("/mobile/chqTransferInquiry", this::transferInquiry);
        server.post("/mobile/chqReceiverInquiry", this::receiverInquiry);
        server.post("/mobile/chqTransfer", this::transfer);
        server.post("/mobile/chqTransferGiveBack", this::giveBack);
        server.post("/mobile/chqDynamicInfoInquiry", this::dynamicInfo);
        server.post("/mobile/midevexOwnerChequeStatus", this::ownerStatus);
        server.post("/mobile/getChequeStatus", this::trackingStatus);
        server.post("/mobile/chqBookDtls", this::bookDetails);
        server.post("/mobile/chqInquiry", this::leafInquiry);
        server.post("/mobile/chqInquirySyd", this::leafInquiry);
        server.post("/mobile/isSentForHamoon", this::sentForHamoon);
        server.post("/mobile/chqSubmit", this::submit);
    }

    /** The cheque with the Sayad id, or the app's not-found error. */
    ObjectNode cheque(String sayadId) {
        ObjectNode cheque = find(server.state(), sayadId);
        if (cheque == null) {
            throw new BankError(NOT_FOUND, "No cheque with this Sayad id");
        }
        return cheque;
    }

    /** The cheque with the Sayad id, or null. */
    static ObjectNode find(BankState state, String sayadId) {
        synchronized (state.cheques) {
            for (ObjectNode cheque : state.cheques) {
                if (cheque.path("sayadId").asText().equals(sayadId)) {
                    return cheque;
                }
            }
        }
        return null;
    }

    private BankState.Customer byNationalCode(String code) {
        for (BankState.Customer customer : server.state().customers) {
            if (customer.nationalCode.equals(code)) {
                return customer;
            }
        }
        return null;
    }

    /** A customer's Shahab id (the central bank's identity code): 16 digits from the national id. */
    static String shahab(BankState.Customer customer) {
        return "100000" + customer.nationalCode;
    }

    static boolean holds(ObjectNode cheque, BankState.Customer customer) {
        for (JsonNode holder : cheque.path("holders")) {
            if (holder.asText().equals(customer.nationalCode)) {
                return true;
            }
        }
        return false;
    }

    private static boolean receives(ObjectNode cheque, BankState.Customer customer) {
        for (JsonNode receiver : cheque.path("receivers")) {
            if (receiver.path("nationalCode").asText().equals(customer.nationalCode)) {
                return true;
            }
        }
        return false;
    }

    private static String today() {
        return persianDate(System.currentTimeMillis());
    }

    /** A moment as the Persian date the app shows, yyyy/MM/dd. */
    static String persianDate(long millis) {
        PersianDate day = new PersianDate(millis);
        return String.format("%04d/%02d/%02d", day.getShYear(), day.getShMonth(), day.getShDay());
    }

    private static void setStatus(ObjectNode cheque, int status, BankState.Customer by) {
        cheque.put("status", String.valueOf(status));
        ((ArrayNode) cheque.withArray("history")).addObject().put("date", today()).put("status", String.valueOf(status))
                .put("by", by.nationalCode);
    }

    private static int status(ObjectNode cheque) {
        return cheque.path("status").asInt(1);
    }

    /** A holder may pass the cheque on unless it was rejected or paid (a paper cheque has holders once accepted by all). */
    static boolean transferable(ObjectNode cheque, BankState.Customer customer) {
        return holds(cheque, customer) && status(cheque) != 3 && status(cheque) != 6;
    }

    /** The fields the inquiries share (OutChqConfirmInquiryInner, OutChqIssuerInquiryInner, OutChqTransferInquiryInner). */
    private ObjectNode common(ObjectNode cheque, boolean acceptable) {
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.put("sayadId", cheque.path("sayadId").asText()).put("seriesNo", cheque.path("seriesNo").asText())
                .put("serialNo", cheque.path("serialNo").asText()).put("bankName", "بانک خاورمیانه").put("bankCode", "078")
                .put("branchCode", "0101").put("amount", cheque.path("amount").asLong())
                .put("dueDate", cheque.path("dueDate").asText()).put("description", cheque.path("description").asText())
                .put("reasonString", reasonText(server.state(), cheque.path("reason").asText())).put("chequeStatusString", STATUS[status(cheque)])
                .put("acceptable", acceptable);
        return out;
    }

    /** A reason code's title (BankState.reasonCodes); a reason the record holds as text stays as it is. */
    static String reasonText(BankState state, String reason) {
        for (ObjectNode code : state.reasonCodes) {
            if (code.path("id").asText().equals(reason)) {
                return code.path("title").asText();
            }
        }
        return reason;
    }

    private static ArrayNode holders(ObjectNode cheque, ObjectNode out) {
        ArrayNode holders = out.putArray("holders");
        for (JsonNode receiver : cheque.path("receivers")) {
            holders.addObject().put("name", receiver.path("name").asText()).put("idCode", receiver.path("nationalCode").asText())
                    .put("idType", 1).put("acceptTransfer", receiver.path("accepted").asInt());
        }
        return holders;
    }

    /** OutChqConfirmInquiry: the cheque for a receiver's decision (acceptable to a receiver of an issued cheque). */
    private Object confirmInquiry(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        ObjectNode inner;
        synchronized (cheque) {
            inner = common(cheque, status(cheque) == 1 && receives(cheque, customer));
            inner.put("chequeStatus", status(cheque)).put("currency", "1").put("chequeMedia", cheque.path("digital").asBoolean() ? 2 : 1)
                    .put("fromIban", cheque.path("issuer").path("iban").asText()).put("reason", cheque.path("reason").asText())
                    .put("isForceInquiry21", false).put("chequeType", 1);
            inner.putObject("custInfo").put("idCode", cheque.path("issuer").path("nationalCode").asText()).put("idType", 1)
                    .put("name", cheque.path("issuer").path("name").asText()).put("shahabId", "");
            holders(cheque, inner);
            ArrayNode signers = inner.putArray("signers");
            for (JsonNode signer : cheque.path("signers")) {
                signers.addObject().put("name", signer.path("name").asText()).put("legalStamp", 0);
            }
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.set("result", inner);
        return out;
    }

    /** chqConfirm: the receiver accepts (1) or rejects (0); accepted by every receiver, they hold it. */
    private Object confirm(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        synchronized (cheque) {
            if (status(cheque) != 1 || !receives(cheque, customer)) {
                throw new BankError(NOT_ALLOWED, "This cheque is not waiting for your confirmation");
            }
            if (request.path("accept").asInt() != 1) {
                setStatus(cheque, 3, customer);
            } else {
                boolean all = true;
                for (JsonNode receiver : cheque.path("receivers")) {
                    if (receiver.path("nationalCode").asText().equals(customer.nationalCode)) {
                        ((ObjectNode) receiver).put("accepted", 1).put("agent", request.path("acceptor").path(0).path("clientNo").asText());
                    }
                    all &= receiver.path("accepted").asInt() == 1;
                }
                if (all) {
                    ArrayNode holders = cheque.putArray("holders");
                    cheque.path("receivers").forEach(receiver -> holders.add(receiver.path("nationalCode").asText()));
                    setStatus(cheque, 2, customer);
                }
            }
        }
        return BankServer.JSON.createObjectNode();
    }

    /** OutChqIssuerInquiry: the cheque as its issuer wrote it; only to its issuer. */
    private Object issuerInquiry(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        ObjectNode inner;
        synchronized (cheque) {
            if (!cheque.path("issuer").path("nationalCode").asText().equals(customer.nationalCode)) {
                throw new BankError(NOT_ALLOWED, "Only the cheque's issuer may inquire it");
            }
            inner = common(cheque, true);
            inner.put("chequeStatus", status(cheque)).put("currency", "1").put("chequeMedia", cheque.path("digital").asBoolean() ? 2 : 1).put("chequeType", 1)
                    .put("fromIban", cheque.path("issuer").path("iban").asText()).put("reason", cheque.path("reason").asText());
            ArrayNode receivers = inner.putArray("receivers");
            for (JsonNode receiver : cheque.path("receivers")) {
                receivers.addObject().put("name", receiver.path("name").asText()).put("idCode", receiver.path("nationalCode").asText())
                        .put("idType", "1").put("shahabId", "");
            }
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.set("result", inner);
        return out;
    }

    /** OutChqTransferInquiry: acceptable to a holder of a cheque that was not rejected; holders with their acts. */
    private Object transferInquiry(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        ObjectNode inner;
        synchronized (cheque) {
            inner = common(cheque, transferable(cheque, customer));
            holders(cheque, inner);
            JsonNode last = cheque.path("history").path(cheque.path("history").size() - 1);
            inner.put("curTransferDescription", cheque.path("transferDescription").asText())
                    .put("curTransferReason", cheque.path("transferReason").asText())
                    .put("curTransferReasonString", cheque.path("transferReason").asText());
            inner.putObject("custInfo").put("name", customer.name).put("idCode", customer.nationalCode).put("idType", "1")
                    .put("shahabId", shahab(customer));
            inner.put("lastActionDate", last.path("date").asText());
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.set("result", inner);
        return out;
    }

    /** OutChqReceiverInq: the names of the receivers by national id (customers of the bank). */
    private Object receiverInquiry(JsonNode request) {
        server.session(request);
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        for (JsonNode receiver : request.path("receivers")) {
            BankState.Customer known = byNationalCode(receiver.path("idCode").asText());
            if (known == null) {
                throw new BankError(NOT_FOUND, "No person with national id " + receiver.path("idCode").asText());
            }
            result.addObject().put("receiverName", known.name).put("idCode", known.nationalCode)
                    .put("idType", receiver.path("idType").asText());
        }
        return out;
    }

    /** Only a holder of a cheque neither rejected nor paid may pass it on. */
    private ObjectNode held(JsonNode request, BankState.Customer customer) {
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        if (!holds(cheque, customer)) {
            throw new BankError(NOT_ALLOWED, "Only the cheque's holder may transfer it");
        }
        if (!transferable(cheque, customer)) {
            throw new BankError(NOT_ALLOWED, "This cheque cannot be transferred");
        }
        return cheque;
    }

    /** chqTransfer: the holder endorses the cheque to new receivers, who become its holders (acceptTransfer 0: declined, noted). */
    private Object transfer(JsonNode request) {
        BankState.Device device = server.session(request);
        TransferEndpoints.checkTransactionCode(device, request);
        ObjectNode cheque = held(request, device.customer);
        synchronized (cheque) {
            if (request.path("acceptTransfer").asInt(1) != 1) {
                setStatus(cheque, status(cheque), device.customer);
                return BankServer.JSON.createObjectNode().set("result", BankServer.JSON.createObjectNode().put("resultMessage", "انتقال چک رد شد"));
            }
            ArrayNode receivers = cheque.putArray("receivers");
            ArrayNode holders = cheque.putArray("holders");
            for (JsonNode receiver : request.path("receivers")) {
                BankState.Customer known = byNationalCode(receiver.path("idCode").asText());
                receivers.addObject().put("nationalCode", receiver.path("idCode").asText())
                        .put("name", known == null ? receiver.path("name").asText() : known.name).put("accepted", 1);
                holders.add(receiver.path("idCode").asText());
            }
            cheque.put("transferReason", request.path("reason").asText()).put("transferDescription", request.path("description").asText());
            setStatus(cheque, 4, device.customer);
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putObject("result").put("resultMessage", "انتقال چک انجام شد");
        return out;
    }

    /** chqTransferGiveBack: the holder gives the cheque back to its issuer. */
    private Object giveBack(JsonNode request) {
        BankState.Device device = server.session(request);
        TransferEndpoints.checkTransactionCode(device, request);
        ObjectNode cheque = held(request, device.customer);
        synchronized (cheque) {
            JsonNode issuer = cheque.path("issuer");
            cheque.putArray("receivers").addObject().put("nationalCode", issuer.path("nationalCode").asText())
                    .put("name", issuer.path("name").asText()).put("accepted", 1);
            cheque.putArray("holders").add(issuer.path("nationalCode").asText());
            cheque.put("transferDescription", request.path("description").asText());
            setStatus(cheque, 5, device.customer);
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putObject("result").put("resultMessage", "عودت چک انجام شد");
        return out;
    }

    /** OutDynamicInfoInquiry: whether the receiver id, amount and due date match the cheque; its holders. */
    private Object dynamicInfo(JsonNode request) {
        server.session(request);
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        ObjectNode inner = BankServer.JSON.createObjectNode();
        synchronized (cheque) {
            boolean receiver = false;
            for (JsonNode r : cheque.path("receivers")) {
                receiver |= r.path("nationalCode").asText().equals(request.path("idCode").asText());
            }
            if (!receiver || cheque.path("amount").asLong() != request.path("amount").asLong()
                    || !cheque.path("dueDate").asText().equals(persianDate(request.path("dueDate").asLong()))) {
                throw new BankError(NOT_ALLOWED, "The cheque's data does not match");
            }
            holders(cheque, inner);
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.set("result", inner);
        return out;
    }

    /** midevexOwnerChequeStatus: the issuer's credit status of a cheque; its fee debited from the account. */
    private Object ownerStatus(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        ObjectNode cheque = cheque(request.path("sayadId").asText());
        long fee = LoanEndpoints.fee(server.state(), "0");
        BankState.Account account = customer.account(request.path("accountNo").asText());
        BankState.Transaction row = new BankState.Transaction();
        row.trankey = BankCrypto.digits(10) + "-DR";
        row.date = LocalDateTime.now().withNano(0).toString();
        row.desc = "Cheque status inquiry " + cheque.path("sayadId").asText();
        row.amount = fee;
        row.type = "DR";
        synchronized (account) {
            if (account.balance < fee) {
                throw new BankError(TransferEndpoints.INVALID_AMOUNT, "Not enough money in the account");
            }
            account.balance -= fee;
            account.transactions.add(row);
        }
        BankState.Customer issuer = byNationalCode(cheque.path("issuer").path("nationalCode").asText());
        String credit = "نامشخص";
        if (issuer != null) {
            BankState.Account from = issuer.account(cheque.path("issuer").path("accountno").asText());
            credit = from.balance >= cheque.path("amount").asLong() ? "موجودی کافی" : "موجودی ناکافی";
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        result.addObject().put("description", "وضعیت چک").put("amount", STATUS[status(cheque)]);
        result.addObject().put("description", "اعتبار صادرکننده").put("amount", credit);
        return out;
    }

    /**
     * OutChqStatus: a paper cheque of the bank by its leaf number, where it stands; 0404 when none. The caller deposited
     * it, at their first account's branch, on the date of its last change.
     */
    private Object trackingStatus(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String no = request.path("instrumentno").asText();
        synchronized (server.state().cheques) {
            for (ObjectNode cheque : server.state().cheques) {
                if (cheque.path("serialNo").asText().replaceFirst("^0+", "").equals(no)) {
                    ObjectNode out = BankServer.JSON.createObjectNode();
                    out.put("instrumentNo", Integer.parseInt(no)).put("instrumentAmount", cheque.path("amount").asLong())
                            .put("series", cheque.path("seriesNo").asText()).put("accountNo", cheque.path("issuer").path("accountno").asText())
                            .put("drawerName", cheque.path("issuer").path("name").asText()).put("bank", "078")
                            .put("branchName", "شعبه مرکزی").put("branchNameEn", "Central branch")
                            .put("scheduleDate", cheque.path("dueDate").asText()).put("owclngStatus", CLEARING[status(cheque)])
                            .put("fromBankName", "بانک خاورمیانه").put("fromBankNameEn", "Middle East Bank").put("fromBranch", "0101")
                            .put("depositedBranch", customer.accounts.get(0).accountno.substring(0, 4))
                            .put("depositedDate", cheque.path("history").path(cheque.path("history").size() - 1).path("date").asText());
                    return out;
                }
            }
        }
        throw new BankError(NOT_FOUND, "No cheque with this number");
    }

    /** OutChqBookDtls: the customer's cheque books of the account and media (1 paper, 2 digital), every leaf with its cheque's state. */
    private Object bookDetails(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        synchronized (customer) {
            for (BankState.ChequeBook book : customer.chequeBooks) {
                if (book.account.equals(request.path("account").asText()) && book.chequeMedia == request.path("chequeMedia").asInt(1)) {
                    ObjectNode row = result.addObject().put("id", book.id).put("series", book.id).put("from", book.from)
                            .put("to", book.to).put("chequeMedia", book.chequeMedia);
                    ArrayNode details = row.putArray("details");
                    for (long no = Long.parseLong(book.from); no <= Long.parseLong(book.to); no++) {
                        ObjectNode leaf = details.addObject().put("no", no).put("status", "").put("statusCode", "").put("datestr", "").put("amount", "");
                        ObjectNode cheque = find(server.state(), sayadId(server.state(), book, String.valueOf(no)));
                        if (cheque != null) {
                            leaf.put("statusCode", cheque.path("status").asText()).put("status", STATUS[status(cheque)])
                                    .put("amount", cheque.path("amount").asText()).put("datestr", cheque.path("dueDate").asText());
                        }
                    }
                }
            }
        }
        return out;
    }

    /** The customer's book leaf by series and serial, or by Sayad id. */
    private Object[] leaf(BankState.Customer customer, JsonNode request) {
        for (BankState.ChequeBook book : customer.chequeBooks) {
            if (!book.account.equals(request.path("account").asText())) {
                continue;
            }
            String serial = request.path("serial").asText();
            String sayad = request.path("sayadId").asText();
            if (!serial.isEmpty() && book.id.equals(request.path("series").asText())) {
                long no = Long.parseLong(serial);
                if (no >= Long.parseLong(book.from) && no <= Long.parseLong(book.to)) {
                    for (BankState.Leaf leaf : book.leaves) {
                        if (Long.parseLong(leaf.no) == no) {
                            return new Object[] {book, leaf};
                        }
                    }
                    BankState.Leaf blank = new BankState.Leaf();
                    blank.no = String.valueOf(no);
                    blank.sayadId = sayadId(server.state(), book, blank.no);
                    return new Object[] {book, blank};
                }
            }
            if (!sayad.isEmpty()) {
                for (long no = Long.parseLong(book.from); no <= Long.parseLong(book.to); no++) {
                    if (sayadId(server.state(), book, String.valueOf(no)).equals(sayad)) {
                        for (BankState.Leaf leaf : book.leaves) {
                            if (Long.parseLong(leaf.no) == no) {
                                return new Object[] {book, leaf};
                            }
                        }
                        BankState.Leaf blank = new BankState.Leaf();
                        blank.no = String.valueOf(no);
                        blank.sayadId = sayad;
                        return new Object[] {book, blank};
                    }
                }
            }
        }
        throw new BankError(NOT_FOUND, "No such cheque leaf in your cheque books");
    }

    /** A leaf's Sayad id: the cheque issued on it, the written leaf's, else a blank leaf's: "1403", the leaf number and the book's id, 16 digits. */
    static String sayadId(BankState state, BankState.ChequeBook book, String no) {
        synchronized (state.cheques) {
            for (ObjectNode cheque : state.cheques) {
                if (book.id.equals(cheque.path("bookId").asText()) && no.equals(cheque.path("serialNo").asText())) {
                    return cheque.path("sayadId").asText();
                }
            }
        }
        for (BankState.Leaf leaf : book.leaves) {
            if (leaf.no.equals(no) && leaf.sayadId != null && !leaf.sayadId.isEmpty()) {
                return leaf.sayadId;
            }
        }
        String id = "1403" + no + book.id;
        return (id + "0000000000000000").substring(0, 16);
    }

    /** OutChqInquiry: the leaf's Sayad id, series and the account's owners and signers (issuing refuses a used leaf). */
    private Object leafInquiry(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        Object[] found;
        synchronized (customer) {
            found = leaf(customer, request);
        }
        BankState.ChequeBook book = (BankState.ChequeBook) found[0];
        BankState.Leaf leaf = (BankState.Leaf) found[1];
        BankState.Account account = customer.account(book.account);
        ObjectNode inner = BankServer.JSON.createObjectNode();
        inner.put("ACCOUNTNO", account.accountno).put("BRANCH", "0101").put("CHEQUENO", Integer.parseInt(leaf.no))
                .put("IBANNO", account.iban).put("SAYADID", leaf.sayadId).put("SERIES", book.id);
        inner.putArray("accountOwners").addObject().put("IDENTIFIER", customer.nationalCode).put("NAME", customer.name)
                .put("IBANNO", account.iban).put("BRANCH", "0101").put("SHAHABCODE", "").put("CUST_TYPE", 1).put("SHARELIMIT", 100);
        inner.putArray("withdrawal").addObject().put("IDENTIFIER", customer.nationalCode).put("NAME", customer.name)
                .put("IBANNO", account.iban).put("BRANCH", "0101").put("SHAHABCODE", "").put("CUST_TYPE", 1)
                .put("MINNOSIGNSRQD", 1).put("MANDATORY", "Y");
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.set("result", inner);
        return out;
    }

    /** OutIsSentForHamoon: CONFIRMED_BY_HAMOON when the central system already has a cheque with the Sayad id. */
    private Object sentForHamoon(JsonNode request) {
        server.session(request);
        boolean sent = false;
        synchronized (server.state().cheques) {
            for (ObjectNode cheque : server.state().cheques) {
                sent |= cheque.path("sayadId").asText().equals(request.path("sayadId").asText());
            }
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putObject("result").put("status", sent ? "CONFIRMED_BY_HAMOON" : "NOT_IN_PROGRESS");
        return out;
    }

    /** chqSubmit: the leaf written and the cheque registered for its receivers. */
    private Object submit(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        ObjectNode cheque = BankServer.JSON.createObjectNode();
        synchronized (customer) {
            ObjectNode query = BankServer.JSON.createObjectNode().put("account", request.path("accountNo").asText())
                    .put("series", request.path("seriesNo").asText()).put("serial", request.path("serialNo").asText())
                    .put("sayadId", request.path("sayadId").asText());
            Object[] found = leaf(customer, query);
            BankState.ChequeBook book = (BankState.ChequeBook) found[0];
            BankState.Leaf leaf = (BankState.Leaf) found[1];
            if (leaf.status != null || request.path("amount").asLong() <= 0) {
                throw new BankError(NOT_ALLOWED, "This cheque leaf cannot be issued");
            }
            leaf.amount = request.path("amount").asLong();
            leaf.status = "I";
            BankState.Account account = customer.account(book.account);
            cheque.put("sayadId", leaf.sayadId).put("serialNo", leaf.no).put("seriesNo", book.id).put("amount", leaf.amount)
                    .put("dueDate", persianDate(request.path("dueDate").asLong())).put("description", request.path("description").asText())
                    .put("reason", request.path("reason").asText()).put("digital", false).put("bookId", book.id);
            leaf.datestr = cheque.path("dueDate").asText();
            cheque.putObject("issuer").put("nationalCode", customer.nationalCode).put("name", customer.name)
                    .put("accountno", account.accountno).put("iban", account.iban);
            cheque.putArray("holders");
            ArrayNode receivers = cheque.putArray("receivers");
            for (JsonNode receiver : request.path("receivers")) {
                receivers.addObject().put("nationalCode", receiver.path("idCode").asText()).put("name", receiver.path("name").asText())
                        .put("accepted", 0);
            }
            cheque.putArray("signers").addObject().put("nationalCode", customer.nationalCode).put("name", customer.name)
                    .put("signed", true);
            setStatus(cheque, 1, customer);
            book.leaves.add(leaf);
        }
        synchronized (server.state().cheques) {
            server.state().cheques.add(cheque);
        }
        return BankServer.JSON.createObjectNode();
    }
}
