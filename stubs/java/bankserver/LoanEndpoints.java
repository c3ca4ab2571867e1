package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: loans (details, installment sums, repayment from an account),
 * credit cards (list, bill, repayment), the supply-chain credit line (distributors, invoice payment) and the paid
 * queries (fees by crgType, Samat loans and bounced cheques, the fee charged to the account the user picks). A
 * validate call hands out a tranId that the payment must carry; each payment checks the transaction code.
 */
class LoanEndpoints {
    static final String SAMAT = "1", BOUNCED_CHEQUES = "2";

    private final BankServer server;
    /** The tranIds that validateLoan, validateCreditCardPay and validateCreditPay gave, with what they validated. */
    private final Map<String, String> validated = new HashMap<>();

    LoanEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/loanDetailsPayment", this::loanDetails);
        server.post("/mobile/loanCalc", this::loanCalc);
        server.post("/mobile/validateLoan", request -> validate(server.session(request).customer, request.path("account").asText(), false));
        server.post("/mobile/loanRepay", this::loanRepay);
        server.post("/mobile/getCreditCardList", this::creditCards);
        server.post("/mobile/getCreditCardDetails", this::creditCardDetails);
        server.post("/mobile/validateCreditCardPay", this::validateCreditCard);
        server.post("/mobile/ccPayment", this::creditCardRepay);
        server.post("/mobile/getDistributors", this::distributors);
        server.post("/mobile/validateCreditPay", this::validateCreditPay);
        server.post("/mobile/scmTran", this::scmTran);
        server.post("/mobile/crgCalc", request -> list(fees(request.path("crgType").asText(), request.path("lang").asText())));
        server.post("/mobile/samatInquiry", request -> query(request, SAMAT));
        server.post("/mobile/bouncedChequesInquiry", request -> query(request, BOUNCED_CHEQUES));
    }

    private static ObjectNode list(List<ObjectNode> rows) {
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putArray("result").addAll(rows);
        return out;
    }

    /** The service's fee rows, each description ending in its amount: the fee screens show the descriptions alone. */
    private List<ObjectNode> fees(String crgType, String lang) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode fee : server.state().crgFees.getOrDefault(crgType, List.of())) {
            rows.add(fee.deepCopy().put("description", String.format(Locale.US, "%s: %,d %s", fee.path("description").asText(),
                    fee.path("amount").asLong(), "en".equals(lang) ? "rials" : "ریال")));
        }
        return rows;
    }

    /** What a paid service costs (crgType as CrgType numbers it): the sum of its crgFees rows. */
    static long fee(BankState state, String crgType) {
        return state.crgFees.getOrDefault(crgType, List.of()).stream().mapToLong(f -> f.path("amount").asLong()).sum();
    }

    private static BankState.Account loan(BankState.Customer customer, String accountno) {
        BankState.Account account = customer.account(accountno);
        if (account.loan == null) {
            throw new BankError(TransferEndpoints.DENIED, "Not a loan account: " + accountno);
        }
        return account;
    }

    /** OutLoanDetailsPayment: details, payment (the payments made), repayment (the installments still due). */
    private Object loanDetails(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        synchronized (customer) {
            BankState.Account account = loan(customer, request.path("account").asText());
            BankState.Loan loan = account.loan;
            long paid = loan.installments.stream().filter(i -> i.paid).count();
            ObjectNode result = out.putObject("result");
            result.putObject("details").put("loan", account.accountno).put("ccy", account.ccy).put("openDate", loan.openDate)
                    .put("expiryDate", loan.expiryDate).put("disbursement", loan.disbursement).put("state", loan.state)
                    .put("totalCount", String.valueOf(loan.installments.size())).put("paid", paid)
                    .put("nonPaid", loan.installments.size() - paid).put("paymentType", loan.paymentType)
                    .put("holderShare", loan.holderShare).put("bankShare", loan.bankShare).put("period", loan.period)
                    .put("distributorName", loan.distributorName).put("baseAccount", loan.baseAccount);
            ArrayNode payment = result.putArray("payment");
            loan.repayments.forEach(r -> payment.addObject().put("date", r.date).put("amount", r.amount));
            ArrayNode repayment = result.putArray("repayment");
            loan.installments.stream().filter(i -> !i.paid).forEach(i -> repayment.addObject().put("repaymentDate", i.date)
                    .put("repaymentAmount", i.amount).put("principal", i.principal).put("interest", i.interest).put("penalty", i.penalty));
        }
        return out;
    }

    /** The sum of the next `count` unpaid installments. */
    private static long installments(BankState.Loan loan, int count) {
        long sum = 0;
        for (BankState.Installment installment : loan.installments) {
            if (!installment.paid && count-- > 0) {
                sum += installment.amount;
            }
        }
        if (count > 0) {
            throw new BankError(TransferEndpoints.INVALID_AMOUNT, "The loan has fewer installments due");
        }
        return sum;
    }

    /** OutLoanCalc: what the next `value` installments come to (no discount before their due dates). */
    private Object loanCalc(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        synchronized (customer) {
            long amount = installments(loan(customer, request.path("account").asText()).loan, request.path("value").asInt());
            return BankServer.JSON.createObjectNode().put("amount", amount).put("discount", 0);
        }
    }

    /** OutValidateLoan / OutValidateCreditCard / OutValidateCreditPay: account, title (a loan's type, a credit card's holder), tranId for the payment. */
    private Object validate(BankState.Customer customer, String accountno, boolean card) {
        BankState.Account account;
        synchronized (customer) {
            account = card ? creditAccount(customer, accountno) : loan(customer, accountno);
        }
        String tranId = BankCrypto.digits(12);
        synchronized (validated) {
            validated.put(tranId, account.accountno);
        }
        return BankServer.JSON.createObjectNode().put("account", account.accountno).put("title", card ? customer.name : account.typedesc)
                .put("tranId", tranId);
    }

    private void checkValidated(String tranId, String accountno) {
        synchronized (validated) {
            if (!accountno.equals(validated.remove(tranId))) {
                throw new BankError(TransferEndpoints.DENIED, "The payment was not validated");
            }
        }
    }

    /** Moves money from the customer's account: a DR row there; returns the trace number. */
    private static String debit(BankState.Account from, long amount, String desc) {
        if (amount <= 0 || !from.transactionable) {
            throw new BankError(TransferEndpoints.INVALID_AMOUNT, "Invalid amount or account");
        }
        if (from.balance < amount) {
            throw new BankError(TransferEndpoints.INVALID_AMOUNT, "Not enough money in the account");
        }
        String trace = BankCrypto.digits(10);
        from.balance -= amount;
        from.transactions.add(row(trace + "-DR", "DR", amount, desc));
        return trace;
    }

    private static BankState.Transaction row(String trankey, String type, long amount, String desc) {
        BankState.Transaction row = new BankState.Transaction();
        row.trankey = trankey;
        row.date = LocalDateTime.now().withNano(0).toString();
        row.desc = desc;
        row.amount = amount;
        row.type = type;
        return row;
    }

    private static String persianNow(boolean withTime) {
        LocalDateTime now = LocalDateTime.now();
        PersianDate day = new PersianDate(now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        String date = String.format("%04d/%02d/%02d", day.getShYear(), day.getShMonth(), day.getShDay());
        return withTime ? date + String.format(" %02d:%02d", now.getHour(), now.getMinute()) : date;
    }

    private static ObjectNode receipt(String trace) {
        return BankServer.JSON.createObjectNode().put("date", persianNow(true)).put("tranid", trace);
    }

    /**
     * OutLoanRepay: pays `value` installments (INSTALLMENT) or `value` rials from the debit account; an amount over
     * what is left of the loan is refused. The loan's balance shrinks and the repayment is kept.
     */
    private Object loanRepay(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        String loanNo = request.path("loan").asText();
        checkValidated(request.path("tranid").asText(), loanNo);
        synchronized (customer) {
            BankState.Account loanAccount = loan(customer, loanNo);
            boolean byInstallments = "INSTALLMENT".equals(loanAccount.loanType);
            long amount = byInstallments ? installments(loanAccount.loan, request.path("value").asInt()) : request.path("value").asLong();
            if (amount > loanAccount.balance) {
                throw new BankError(TransferEndpoints.INVALID_AMOUNT, "The amount is more than what is left of the loan");
            }
            String trace = debit(customer.account(request.path("debit").asText()), amount, "Loan repayment " + loanNo);
            loanAccount.balance -= amount;
            loanAccount.transactions.add(row(trace + "-CR", "CR", amount, "Loan repayment from " + request.path("debit").asText()));
            if (byInstallments) {
                int count = request.path("value").asInt();
                for (BankState.Installment installment : loanAccount.loan.installments) {
                    if (!installment.paid && count-- > 0) {
                        installment.paid = true;
                    }
                }
            }
            BankState.Repayment repayment = new BankState.Repayment();
            repayment.date = persianNow(false);
            repayment.amount = amount;
            loanAccount.loan.repayments.add(repayment);
            return receipt(trace);
        }
    }

    private static BankState.Account creditAccount(BankState.Customer customer, String cardOrAccount) {
        for (BankState.Account account : customer.accounts) {
            if (account.creditBill != null && (account.accountno.equals(cardOrAccount) || cardNumbers(customer, account).contains(cardOrAccount))) {
                return account;
            }
        }
        throw new BankError(TransferEndpoints.DENIED, "No such credit card: " + cardOrAccount);
    }

    private static List<String> cardNumbers(BankState.Customer customer, BankState.Account account) {
        return CardEndpoints.visible(customer.cards).stream().filter(c -> account.accountno.equals(c.path("accountNo").asText()))
                .map(c -> c.path("cardNo").asText()).toList();
    }

    /** OutAccount of the credit card accounts, with their cards. */
    private Object creditCards(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        synchronized (customer) {
            for (BankState.Account account : customer.accounts) {
                if (account.creditBill == null) {
                    continue;
                }
                ObjectNode row = result.addObject().put("accountno", account.accountno).put("type", account.type)
                        .put("typedesc", account.typedesc).put("ccy", account.ccy).put("balance", account.balance)
                        .put("iban", account.iban).put("hidden", account.hidden).put("transactionable", account.transactionable)
                        .put("creditCardDebt", account.creditCardDebt).put("loanType", account.loanType);
                ArrayNode cards = row.putArray("cards");
                ArrayNode cardObjs = row.putArray("cardObjs");
                for (ObjectNode card : CardEndpoints.visible(customer.cards)) {
                    if (account.accountno.equals(card.path("accountNo").asText())) {
                        cards.add(card.path("cardNo").asText());
                        cardObjs.add(card);
                    }
                }
            }
        }
        out.putArray("subCards");
        return out;
    }

    /** OutCreditCardDetail: the total outstanding (T) or the last bill still due (C), and the bill's parts. */
    private Object creditCardDetails(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        synchronized (customer) {
            BankState.Account account = creditAccount(customer, request.path("cardNumber").asText());
            BankState.CreditBill bill = account.creditBill;
            long debt = (long) account.creditCardDebt;
            out.putObject("result").put("totalOutstanding", "C".equals(request.path("statementFlag").asText()) ? Math.min(bill.lastBill, debt) : debt)
                    .put("loanOutstanding", bill.loanOutstanding).put("currentStatementInterest", bill.currentStatementInterest)
                    .put("penalInterest", bill.penalInterest).put("lastStatementPurchase", bill.lastStatementPurchase)
                    .put("currentStatementPurchase", bill.currentStatementPurchase);
        }
        return out;
    }

    private Object validateCreditCard(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = (ObjectNode) validate(customer, request.path("crdCard").asText(), true);
        synchronized (validated) {
            validated.put(out.path("tranId").asText(), request.path("crdCard").asText());
        }
        return out;
    }

    /** OutCreditCardRepay: the amount leaves the source account and lowers the card's debt and its last bill. */
    private Object creditCardRepay(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        String card = request.path("toCrdCard").asText();
        checkValidated(request.path("tranId").asText(), card);
        synchronized (customer) {
            BankState.Account credit = creditAccount(customer, card);
            long amount = (long) request.path("outStandingAmt").asDouble();
            if (amount > credit.creditCardDebt) {
                throw new BankError(TransferEndpoints.INVALID_AMOUNT, "The amount is more than the card's debt");
            }
            String trace = debit(customer.account(request.path("fromAccount").asText()), amount, "Credit card repayment " + card);
            credit.creditCardDebt -= amount;
            credit.balance += amount;
            credit.creditBill.lastBill = Math.max(0, credit.creditBill.lastBill - amount);
            credit.transactions.add(row(trace + "-CR", "CR", amount, "Repayment from " + request.path("fromAccount").asText()));
            return receipt(trace);
        }
    }

    private static BankState.Distributor distributor(BankState.Customer customer, long id) {
        for (BankState.Distributor distributor : customer.distributors) {
            if (distributor.distributorId == id) {
                return distributor;
            }
        }
        throw new BankError(TransferEndpoints.DENIED, "No such distributor: " + id);
    }

    /** OutDistributors: each distributor with the credit line it is paid from and what the line has left. */
    private Object distributors(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        synchronized (customer) {
            for (BankState.Distributor distributor : customer.distributors) {
                result.addObject().put("distributorId", distributor.distributorId).put("accountno", distributor.account)
                        .put("balance", customer.account(distributor.account).balance);
            }
        }
        return out;
    }

    private Object validateCreditPay(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        BankState.Distributor distributor;
        synchronized (customer) {
            distributor = distributor(customer, request.path("distributorId").asLong());
        }
        String tranId = BankCrypto.digits(12);
        synchronized (validated) {
            validated.put(tranId, String.valueOf(distributor.distributorId));
        }
        return BankServer.JSON.createObjectNode().put("account", distributor.account).put("title", distributor.title).put("tranId", tranId);
    }

    /** OutCcPayment: the invoices' sum leaves the credit line (a DR row); the distributor keeps the invoices paid. */
    private Object scmTran(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        checkValidated(request.path("tranId").asText(), request.path("distributorId").asText());
        synchronized (customer) {
            BankState.Distributor distributor = distributor(customer, request.path("distributorId").asLong());
            long sum = 0;
            for (JsonNode invoice : request.path("invoices")) {
                sum += invoice.path("amount").asLong();
            }
            long amount = request.path("amount").asLong();
            if (sum != amount || request.path("dueDate").asLong() <= 0) {
                throw new BankError(TransferEndpoints.INVALID_AMOUNT, "The amount is not the invoices' sum, or no due date");
            }
            BankState.Account line = customer.account(distributor.account);
            if (amount <= 0 || amount > line.balance) {
                throw new BankError(TransferEndpoints.INVALID_AMOUNT, "The amount is more than the credit line has left");
            }
            String trace = BankCrypto.digits(10);
            line.balance -= amount;
            line.transactions.add(row(trace + "-DR", "DR", amount, "Invoices of " + distributor.title));
            for (JsonNode invoice : request.path("invoices")) {
                distributor.invoices.add(((ObjectNode) invoice.deepCopy()).put("dueDate", request.path("dueDate").asLong()).put("tranid", trace));
            }
            return receipt(trace);
        }
    }

    /**
     * OutSamatInquiry (the customer's loans at the bank) or OutBouncedChequesInquiry (the returned leaves of the
     * customer's cheque books), after the service's fee is charged to the account the user picked.
     */
    private Object query(JsonNode request, String crgType) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        long fee = fee(server.state(), crgType);
        ObjectNode out = BankServer.JSON.createObjectNode();
        synchronized (customer) {
            debit(customer.account(request.path("accountNo").asText()), fee, SAMAT.equals(crgType) ? "Samat inquiry fee" : "Bounced cheques inquiry fee");
            if (SAMAT.equals(crgType)) {
                ObjectNode result = out.putObject("result");
                ArrayNode details = result.putArray("details");
                long total = 0, base = 0;
                for (BankState.Account account : customer.accounts) {
                    if (account.loan != null) {
                        total += account.balance;
                        base += account.loan.disbursement;
                        details.addObject().put("cbiRefNo", account.accountno).put("bank", TransferEndpoints.BANK_NAME).put("branchCode", "1001")
                                .put("branchName", "Central").put("basePrincipalAmount", account.loan.disbursement)
                                .put("totalRemainingBalance", account.balance).put("suspendedRemainingBalance", 0).put("doubtfulRemainingBalance", 0)
                                .put("openDate", account.loan.openDate).put("reviewDate", account.loan.expiryDate).put("status", account.loan.state)
                                .put("emhalStatus", "").put("arrearCommitment", "0").put("currencyCode", "IRR");
                    }
                }
                result.put("sumTotalRemainingBalance", total).put("sumSuspendedRemainingBalance", 0).put("sumDoubtfulRemainingBalance", 0)
                        .put("sumBasePrincipalAmount", base);
            } else {
                ArrayNode result = out.putArray("result");
                for (BankState.ChequeBook book : customer.chequeBooks) {
                    for (BankState.Leaf leaf : book.leaves) {
                        if (leaf.status.equals("R") || leaf.status.equals("SBR")) {
                            ObjectNode row = result.addObject().put("amount", leaf.amount).put("bouncedAmount", leaf.amount).put("bankCode", 78)
                                    .put("bouncedDate", leaf.datestr).put("deadlineDate", leaf.datestr).put("serial", leaf.no)
                                    .put("iban", customer.account(book.account).iban).put("currencyCode", "IRR")
                                    .put("originBranchName", "Central").put("bouncedBranchName", "Central");
                            if (!leaf.sayadId.isEmpty()) {
                                row.put("idCheque", Long.parseLong(leaf.sayadId));
                            }
                            row.putArray("bouncedReason").addObject().put("reasonCode", 1).put("reasonMessage", "Insufficient funds");
                        }
                    }
                }
            }
        }
        return out;
    }
}
