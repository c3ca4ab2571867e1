package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: the services of More. mobileTranHist lists, a page at a time,
 * what the customer did of one kind (the transfers TransferEndpoints and CardTransferEndpoints keep, the bills paid;
 * mobileTranHistScm the supply-chain payments), newest first, for reprint;
 * branchatm answers the bank's branches and ATMs; Pol-Pay registers an account with contact details the bank holds for
 * the customer; advocacy plans (an organisation's licence on an account) block their amount while active: activated and
 * cancelled with the transaction code; the Sejam profile's default Sheba changes with an SMS code, its fee charged.
 */
class ServiceEndpoints {
    static final int PAGE = 10;
    static final String POLPAY_REFUSED = "1407";
    static final String ADVOCACY_REFUSED = "1408";
    static final String SEJAM_REFUSED = "1409";

    private final BankServer server;
    /** The Sheba and SMS code changeShebaOtp sent, by user name; changeDefaultSheba uses it up. */
    private final Map<String, String> shebaOtps = new HashMap<>();

    ServiceEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/mobileTranHist", this::history);
        server.post("/mobile/mobileTranHistScm", this::scmHistory);
        server.post("/mobile/branchatm", this::branches);
        server.post("/mobile/polpayHistory", this::polPayHistory);
        server.post("/mobile/polpayContactInfo", this::polPayContactInfo);
        server.post("/mobile/polpayRegister", this::polPayRegister);
        server.post("/mobile/advocacyAccountsInquiry", this::advocacyAccounts);
        server.post("/mobile/advocacyReceipt", this::advocacyReceipt);
        server.post("/mobile/advocacyDeactivate", this::advocacyDeactivate);
        server.post("/mobile/advocacyOrgInquiry", this::advocacyOrgs);
        server.post("/mobile/advocacyActivate", this::advocacyActivate);
        server.post("/mobile/isSejami", this::isSejam);
        server.post("/mobile/changeShebaOtp", this::shebaOtp);
        server.post("/mobile/changeDefaultSheba", this::changeSheba);
    }

    /** A Persian date and time, yyyy/MM/dd HH:mm, of an ISO local date-time. */
    static String persian(LocalDateTime time) {
        PersianDate day = new PersianDate(time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return String.format("%04d/%02d/%02d %02d:%02d", day.getShYear(), day.getShMonth(), day.getShDay(), time.getHour(), time.getMinute());
    }

    /** The owner's name and bank of an account number or Sheba, as the bank knows them; blanks when it knows none. */
    private String[] owner(String dest) {
        BankState state = server.state();
        for (BankState.Customer customer : state.customers) {
            for (BankState.Account account : customer.accounts) {
                if (BankState.sameAccount(account.accountno, dest) || account.iban.equals(dest)) {
                    return new String[] {customer.name, TransferEndpoints.BANK_NAME};
                }
            }
            for (ObjectNode card : customer.cards) {
                if (card.path("cardNo").asText().equals(dest)) {
                    return new String[] {customer.name, TransferEndpoints.BANK_NAME};
                }
            }
        }
        for (BankState.ShebaOwner owner : state.shebaOwners) {
            if (owner.iban.equals(dest)) {
                return new String[] {owner.name, owner.bank};
            }
        }
        return new String[] {"", ""};
    }

    /** OutBranchAtm: result, every branch and ATM of the bank (the app orders them by priority or by distance). */
    private Object branches(JsonNode request) {
        server.session(request);
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putArray("result").addAll(server.state().branchAtms);
        return out;
    }

    /** OutPolPayHistory: result, the customer's accounts registered for Pol-Pay. */
    private Object polPayHistory(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putArray("result").addAll(customer.polPayAccounts);
        return out;
    }

    /** OutPolpayContactInfo: the mobile (required), emails and postal codes (required) the bank holds for the customer. */
    private Object polPayContactInfo(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        ObjectNode result = out.putObject("result");
        result.putObject("phoneNumbers").put("isForce", true).putArray("list").add(customer.mobile);
        result.putObject("emails").put("isForce", false).set("list", BankServer.JSON.valueToTree(customer.emails));
        result.putObject("postalCodes").put("isForce", true).set("list", BankServer.JSON.valueToTree(customer.postalCodes));
        return out;
    }

    /** polpayRegister: registers one of the customer's accounts with contact details the bank holds for the customer. */
    private Object polPayRegister(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        BankState.Account account = customer.account(request.path("accountNo").asText());
        String phone = request.path("phoneNumber").asText(), email = request.path("emailAddress").asText(""),
                postal = request.path("postalCode").asText();
        if (!phone.equals(customer.mobile) || !customer.postalCodes.contains(postal) || !(email.isEmpty() || customer.emails.contains(email))) {
            throw new BankError(POLPAY_REFUSED, "Contact details the bank does not hold for the customer");
        }
        for (ObjectNode registered : customer.polPayAccounts) {
            if (registered.path("accountNo").asText().equals(account.accountno)) {
                throw new BankError(POLPAY_REFUSED, "The account is already registered for Pol-Pay");
            }
        }
        String[] names = customer.name.split(" ", 2);
        customer.polPayAccounts.add(BankServer.JSON.createObjectNode().put("id", customer.polPayAccounts.size() + 1L)
                .put("accountNo", account.accountno).put("iban", account.iban).put("customerId", customer.customerNo)
                .put("nationalId", customer.nationalCode).put("postalCode", postal).put("customerFirstName", names[0])
                .put("customerLastName", names.length > 1 ? names[1] : "").put("phoneNumber", phone).put("emailAddress", email)
                .put("msgId", BankCrypto.digits(12)).put("referenceId", BankCrypto.digits(12))
                .put("createdDatetime", persian(LocalDateTime.now())).put("status", "A"));
        return null;
    }

    /** OutAdvocacyAccountsInquiry: result, each account with active plans and its plans (licenses). */
    private Object advocacyAccounts(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        for (BankState.Account account : customer.accounts) {
            ArrayNode licenses = BankServer.JSON.createArrayNode();
            for (ObjectNode plan : customer.advocacyPlans) {
                if (plan.path("accountNo").asText().equals(account.accountno) && !plan.path("canceled").asBoolean()) {
                    licenses.add(plan);
                }
            }
            if (licenses.size() > 0) {
                ObjectNode row = result.addObject().put("accountNo", account.accountno).put("accountType", account.typedesc)
                        .put("activePlans", String.valueOf(licenses.size()));
                row.set("licenses", licenses);
            }
        }
        return out;
    }

    /** Whether the account can take the licence's plan: transactionable, no active plan of it, and money for its block left. */
    private static boolean eligible(BankState.Customer customer, BankState.Account account, ObjectNode org, JsonNode license) {
        for (ObjectNode plan : customer.advocacyPlans) {
            if (plan.path("accountNo").asText().equals(account.accountno) && !plan.path("canceled").asBoolean()
                    && plan.path("orgId").asLong() == org.path("orgId").asLong() && plan.path("licenseNo").asLong() == license.path("licenseNo").asLong()) {
                return false;
            }
        }
        return account.transactionable && account.loanType.isEmpty()
                && account.balance - blocked(customer, account.accountno) >= license.path("blockAmount").asLong() + license.path("minAccountBalance").asLong();
    }

    /** OutAdvocacyAccountsOrgInquiry: the organisations and their licences, each with the customer's accounts that can take it. */
    private Object advocacyOrgs(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        for (ObjectNode org : server.state().advocacyOrgs) {
            ObjectNode row = org.deepCopy().put("customerId", customer.customerNo);
            for (JsonNode license : row.path("license")) {
                ArrayNode accounts = ((ObjectNode) license).put("blockAccount", true).putArray("actions").addObject().put("action", "ACTIVATE").putArray("accountNumbers");
                for (BankState.Account account : customer.accounts) {
                    if (eligible(customer, account, org, license)) {
                        accounts.add(account.accountno);
                    }
                }
            }
            result.add(row);
        }
        return out;
    }

    /** advocacyActivate: the transaction code, then the licence's plan on the account, which blocks its amount there. */
    private Object advocacyActivate(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        BankState.Account account = customer.account(request.path("accountNo").asText());
        for (ObjectNode org : server.state().advocacyOrgs) {
            for (JsonNode license : org.path("license")) {
                if (org.path("orgId").asLong() == request.path("orgId").asLong() && license.path("licenseNo").asLong() == request.path("licenseNo").asLong()) {
                    if (!eligible(customer, account, org, license)) {
                        throw new BankError(ADVOCACY_REFUSED, "The account cannot take this plan");
                    }
                    String id = BankCrypto.digits(6), today = persian(LocalDateTime.now()).substring(0, 10);
                    customer.advocacyPlans.add(BankServer.JSON.createObjectNode().put("id", id).put("accountNo", account.accountno)
                            .put("orgId", org.path("orgId").asLong()).put("orgName", org.path("name").asText())
                            .put("licenseNo", license.path("licenseNo").asLong()).put("licenseTitle", license.path("title").asText())
                            .put("blockAmount", license.path("blockAmount").asLong()).put("joinedDate", today).put("accepted", true)
                            .put("isCancelable", license.path("isCancelable").asBoolean()).put("canceled", false).put("canceDate", ""));
                    ObjectNode out = BankServer.JSON.createObjectNode();
                    out.putObject("result").put("id", Long.parseLong(id)).put("joinDate", today);
                    return out;
                }
            }
        }
        throw new BankError(ADVOCACY_REFUSED, "No such licence");
    }

    /** The customer's active plan of the organisation's licence on the account; refused when there is none. */
    private static ObjectNode plan(BankState.Customer customer, JsonNode request) {
        for (ObjectNode plan : customer.advocacyPlans) {
            if (BankState.sameAccount(plan.path("accountNo").asText(), request.path("accountNo").asText()) && !plan.path("canceled").asBoolean()
                    && plan.path("orgId").asLong() == request.path("orgId").asLong()
                    && plan.path("licenseNo").asLong() == request.path("licenseNo").asLong()) {
                return plan;
            }
        }
        throw new BankError(ADVOCACY_REFUSED, "No such active plan on the account");
    }

    /** The amount the customer's active plans block on the account. */
    static long blocked(BankState.Customer customer, String accountNo) {
        long sum = 0;
        for (ObjectNode plan : customer.advocacyPlans) {
            if (plan.path("accountNo").asText().equals(accountNo) && !plan.path("canceled").asBoolean()) {
                sum += plan.path("blockAmount").asLong();
            }
        }
        return sum;
    }

    /** OutAdvocacyAccountsReceipt: the plan's receipt. */
    private Object advocacyReceipt(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode plan = plan(customer, request);
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putObject("result").put("orgId", plan.path("orgId").asLong()).put("respId", plan.path("id").asLong())
                .put("orgName", plan.path("orgName").asText()).put("accountNo", plan.path("accountNo").asText())
                .put("blockAmount", plan.path("blockAmount").asLong()).put("licenseNo", plan.path("licenseNo").asLong())
                .put("licenseTitle", plan.path("licenseTitle").asText()).put("createDate", plan.path("joinedDate").asText())
                .put("curDate", persian(LocalDateTime.now()));
        return out;
    }

    /** advocacyDeactivate: the transaction code, then the cancelable plan ends and its amount is no longer blocked. */
    private Object advocacyDeactivate(JsonNode request) {
        BankState.Device device = server.session(request);
        TransferEndpoints.checkTransactionCode(device, request);
        ObjectNode plan = plan(device.customer, request);
        if (!plan.path("isCancelable").asBoolean()) {
            throw new BankError(ADVOCACY_REFUSED, "This plan cannot be cancelled");
        }
        String today = persian(LocalDateTime.now()).substring(0, 10);
        plan.put("canceled", true).put("canceDate", today);
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putObject("result").put("id", plan.path("id").asLong()).put("joinDate", today);
        return out;
    }

    /** isSejami: the transaction code (sent plain); result whether the customer has a Sejam profile. */
    private Object isSejam(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        if (customer.transactionCode.isEmpty() || !customer.transactionCode.equals(request.path("pass").asText())) {
            throw new BankError(TransferEndpoints.WRONG_TRANSACTION_CODE, "Wrong transaction code");
        }
        customer.account(request.path("account").asText());
        return BankServer.JSON.createObjectNode().put("result", !customer.sejamSheba.isEmpty());
    }

    /** changeShebaOtp: a fresh code by SMS for making the customer's own Sheba the Sejam profile's default. */
    private Object shebaOtp(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String sheba = request.path("sheba").asText();
        for (BankState.Account account : customer.accounts) {
            if (account.iban.equals(sheba)) {
                String code = BankCrypto.digits(5);
                synchronized (shebaOtps) {
                    shebaOtps.put(customer.username, sheba + ":" + code);
                }
                server.state().sendSms(customer.mobile, "Sejam default Sheba change code: " + code);
                return BankServer.JSON.createObjectNode().put("result", true);
            }
        }
        throw new BankError(SEJAM_REFUSED, "Not the customer's Sheba");
    }

    /** changeDefaultSheba: the SMS code, then the fee from the account to charge (a DR row) and the new default Sheba. */
    private Object changeSheba(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        BankState.Account account = customer.account(request.path("accountNo").asText());
        BankState.Account charged = customer.account(request.path("crgAccountNo").asText());
        String pending;
        synchronized (shebaOtps) {
            pending = shebaOtps.remove(customer.username);
        }
        if (!(account.iban + ":" + request.path("otp").asText()).equals(pending)) {
            throw new BankError(SEJAM_REFUSED, "Wrong or expired code");
        }
        long fee = LoanEndpoints.fee(server.state(), "3");
        if (!charged.transactionable || charged.balance < fee) {
            throw new BankError(TransferEndpoints.INVALID_AMOUNT, "Not enough money in the account for the fee");
        }
        BankState.Transaction row = new BankState.Transaction();
        row.trankey = BankCrypto.digits(10) + "-DR";
        row.date = LocalDateTime.now().withNano(0).toString();
        row.desc = "Sejam default Sheba change fee";
        row.amount = fee;
        row.type = "DR";
        charged.balance -= fee;
        charged.transactions.add(row);
        customer.sejamSheba = account.iban;
        return BankServer.JSON.createObjectNode().put("result", true);
    }

    /** OutMobileTransHist: items (OutMobileTransHistInner) of the type asked, page by page. */
    private Object history(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String type = request.path("type").asText();
        String now = persian(LocalDateTime.now());
        List<ObjectNode> rows = new ArrayList<>();
        synchronized (customer) {
            for (BankState.Transfer transfer : customer.transfers) {
                if (transfer.type.equals(type)) {
                    String[] owner = owner(transfer.dest);
                    rows.add(item(transfer.type, transfer.amount, transfer.source, transfer.dest, owner[0], owner[1],
                            transfer.tranid, "", transfer.date, now));
                }
            }
            if (type.equals("bill")) {
                for (BankState.Bill bill : customer.bills) {
                    for (BankState.Account account : customer.accounts) {
                        for (BankState.Transaction row : account.transactions) {
                            if (bill.paid && row.payId.equals(bill.payId) && row.trankey.startsWith(bill.tranId)) {
                                rows.add(item("bill", bill.amount, account.accountno, bill.billId + "," + bill.payId, bill.org, "",
                                        bill.tranId, bill.payId, row.date, now));
                            }
                        }
                    }
                }
            }
        }
        return page(rows, request);
    }

    /** OutMobileTransHistScm: the supply-chain payments (scmTran), each with its invoices and due date, page by page. */
    private Object scmHistory(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String now = persian(LocalDateTime.now());
        List<ObjectNode> rows = new ArrayList<>();
        synchronized (customer) {
            for (BankState.Distributor distributor : customer.distributors) {
                BankState.Account line = customer.account(distributor.account);
                for (BankState.Transaction paid : line.transactions) {
                    ArrayNode invoices = BankServer.JSON.createArrayNode();
                    List<ObjectNode> paidInvoices = new ArrayList<>();
                    distributor.invoices.stream().filter(i -> paid.trankey.equals(i.path("tranid").asText() + "-DR")).forEach(paidInvoices::add);
                    // As InpCcPaymentInvoice reads them: the payment's trace and due date stand on the item.
                    paidInvoices.forEach(i -> invoices.add(i.deepCopy().without(List.of("tranid", "dueDate"))));
                    if (invoices.size() > 0) {
                        String trace = paidInvoices.get(0).path("tranid").asText();
                        LocalDateTime due = LocalDateTime.ofInstant(Instant.ofEpochMilli(paidInvoices.get(0).path("dueDate").asLong()), ZoneId.systemDefault());
                        ObjectNode row = item("ccscm", paid.amount, line.accountno, String.valueOf(distributor.distributorId), distributor.title, TransferEndpoints.BANK_NAME,
                                trace, "", paid.date, now).put("dueDate", persian(due.toLocalDate().atStartOfDay()));
                        row.set("invoices", invoices);
                        rows.add(row);
                    }
                }
            }
        }
        return page(rows, request);
    }

    /** The request's page of rows, newest first. */
    private static ObjectNode page(List<ObjectNode> rows, JsonNode request) {
        rows.sort(Comparator.comparing((ObjectNode row) -> row.path("time").asText()).reversed());
        ArrayNode items = BankServer.JSON.createArrayNode();
        int page = request.path("page").asInt();
        for (int i = page * PAGE; i < rows.size() && i < (page + 1) * PAGE; i++) {
            items.add(rows.get(i).without("time"));
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.set("items", items);
        return out;
    }

    private static ObjectNode item(String type, long amount, String from, String to, String toDesc, String toBank,
                                   String reference, String payId, String date, String now) {
        return BankServer.JSON.createObjectNode().put("type", type).put("amount", amount).put("fromAccount", from)
                .put("to", to).put("toDesc", toDesc).put("toBank", toBank).put("description", "")
                .put("reference", reference).put("stan", reference).put("payId", payId)
                .put("fDate", persian(LocalDateTime.parse(date))).put("curDate", now).put("time", date);
    }
}
