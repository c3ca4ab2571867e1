package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.ZoneId;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: utility bills. validateBill checks the bill and payment ids'
 * check digits (mod 11, weights 2..7 from the right: the bill id's last digit over the rest; the payment id's
 * next-to-last digit over what comes before it, its last digit over bill id and payment id) and answers the
 * customer's unpaid bill with a tranId; billpay checks the transaction code, debits the account (a DR row) and marks
 * the bill paid.
 */
class BillEndpoints {
    static final String INVALID_BILL = "1405";
    static final String BILL_PAID = "1406";

    private final BankServer server;

    BillEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/validateBill", this::validate);
        server.post("/mobile/billpay", this::pay);
    }

    private static char checkDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            sum += (digits.charAt(digits.length() - 1 - i) - '0') * (2 + i % 6);
        }
        int rest = sum % 11;
        return (char) ('0' + (rest < 2 ? 0 : 11 - rest));
    }

    /** The customer's bill with these ids; refused when the check digits fail, no such bill is due, or it is paid. */
    private static BankState.Bill bill(BankState.Customer customer, String billId, String payId) {
        boolean valid = billId.matches("\\d{6,13}") && payId.matches("\\d{6,13}")
                && checkDigit(billId.substring(0, billId.length() - 1)) == billId.charAt(billId.length() - 1)
                && checkDigit(payId.substring(0, payId.length() - 2)) == payId.charAt(payId.length() - 2)
                && checkDigit(billId + payId.substring(0, payId.length() - 1)) == payId.charAt(payId.length() - 1);
        if (valid) {
            synchronized (customer) {
                for (BankState.Bill bill : customer.bills) {
                    if (bill.billId.equals(billId) && bill.payId.equals(payId)) {
                        if (bill.paid) {
                            throw new BankError(BILL_PAID, "This bill has already been paid");
                        }
                        return bill;
                    }
                }
            }
        }
        throw new BankError(INVALID_BILL, "Invalid bill or payment id");
    }

    /** OutBillValidate: tranId (kept on the bill for billpay), org, orgDesc, amt. */
    private Object validate(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        BankState.Bill bill = bill(customer, request.path("billId").asText(), request.path("payId").asText());
        synchronized (customer) {
            bill.tranId = BankCrypto.digits(12);
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.put("tranId", bill.tranId).put("org", bill.type).put("orgDesc", bill.org).put("amt", (double) bill.amount);
        return out;
    }

    /** OutBillPay: date (Persian), tranid, servertime. */
    private Object pay(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        BankState.Bill bill = bill(customer, request.path("billid").asText(), request.path("payid").asText());
        BankState.Account account = customer.account(request.path("account").asText());
        LocalDateTime now = LocalDateTime.now().withNano(0);
        BankState.Transaction row = new BankState.Transaction();
        row.trankey = BankCrypto.digits(10) + "-DR";
        row.date = now.toString();
        row.desc = "Bill payment " + bill.org;
        row.amount = bill.amount;
        row.type = "DR";
        row.payId = bill.payId;
        synchronized (customer) {
            if (!account.transactionable || !request.path("tranId").asText().equals(bill.tranId)) {
                throw new BankError(TransferEndpoints.DENIED, "The bill was not validated for this payment");
            }
            synchronized (account) {
                if (account.balance < bill.amount) {
                    throw new BankError(TransferEndpoints.INVALID_AMOUNT, "Not enough money in the account");
                }
                account.balance -= bill.amount;
                account.transactions.add(row);
            }
            bill.paid = true;
            bill.tranId = row.trankey.substring(0, 10);
        }
        PersianDate day = new PersianDate(now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.put("date", String.format("%04d/%02d/%02d %02d:%02d", day.getShYear(), day.getShMonth(), day.getShDay(), now.getHour(), now.getMinute()));
        out.put("tranid", bill.tranId);
        out.put("servertime", System.currentTimeMillis());
        return out;
    }
}
