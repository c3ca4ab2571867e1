/*
 * Serves statement calls for one account of the session's customer, chosen by the request's
 * account field. The paged list walks rows from newest to oldest and rebuilds each row's
 * balance-after by undoing rows from the current balance. It skips rows up to and including
 * lasttrankey and stops once PAGE rows match. Date filters compare yyyy/MM/dd strings as text.
 * Monthly sums rescan every row for each Persian month, and notes are read and written on the row
 * whose trankey matches.
 */
package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: an account's statement, paged and filtered, its monthly
 * sums, and the customer's note on a statement row. Dates go out in the Persian calendar, yyyy/MM/dd.
 */
class StatementEndpoints {
    /** Rows in one page of /mobile/trans. */
    static final int PAGE = 10;
    static final String NO_TRANSACTION = "1405";

    private final BankServer server;

    StatementEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/trans", this::transactions);
        server.post("/mobile/mtrans", this::summary);
        server.post("/mobile/tranDetails", this::tranDetails);
        server.post("/mobile/updateTranDetails", this::updateTranDetails);
    }

    /**
     * getTransactions: the account's rows newest first, each with its balance after it, narrowed to type ("CR"/"DR"),
     * Persian dates fromDate..toDate and a note holding the given text; one page after the row lasttrankey names.
     */
    private Object transactions(JsonNode request) {
        BankState.Account account = account(request);
        String type = request.path("type").asText("");
        String from = request.path("fromDate").asText("");
        String to = request.path("toDate").asText("");
        String note = request.path("note").asText("");
        String after = request.path("lasttrankey").asText("");
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        synchronized (account) {
            double balance = account.balance;
            boolean started = after.isEmpty();
            for (int i = account.transactions.size() - 1; i >= 0 && result.size() < PAGE; i--) {
                BankState.Transaction row = account.transactions.get(i);
                double balanceAfter = balance;
                balance -= "CR".equals(row.type) ? row.amount : -row.amount;
                String day = row.persianDay();
                if (!started) {
                    started = row.trankey.equals(after);
                } else if ((type.isEmpty() || type.equals(row.type))
                        && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
                        && (note.isEmpty() || row.note.toLowerCase().contains(note.toLowerCase()))) {
                    ObjectNode item = result.addObject();
                    item.put("trankey", row.trankey);
                    item.put("datestr", day + " " + row.date.substring(11, 16));
                    item.put("desc", row.desc);
                    item.put("amount", (double) row.amount);
                    item.put("balance", balanceAfter);
                    item.put("type", row.type);
                    item.put("payId", row.payId);
                    item.put("note", row.note);
                }
            }
        }
        return out;
    }

    /** getSummary: the sums in and out of each Persian month, from `month` months ago to this one, oldest first. */
    private Object summary(JsonNode request) {
        BankState.Account account = account(request);
        PersianDate today = new PersianDate(System.currentTimeMillis());
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        for (int back = request.path("month").asInt(); back >= 0; back--) {
            int year = today.getShYear();
            int month = today.getShMonth() - back;
            for (; month < 1; month += 12) {
                year--;
            }
            int days = month <= 6 ? 31 : month <= 11 ? 30 : today.isLeap(year) ? 30 : 29;
            String first = String.format("%04d/%02d/01", year, month);
            String last = String.format("%04d/%02d/%02d", year, month, days);
            double in = 0;
            double outSum = 0;
            synchronized (account) {
                for (BankState.Transaction row : account.transactions) {
                    String day = row.persianDay();
                    if (day.compareTo(first) >= 0 && day.compareTo(last) <= 0) {
                        if ("CR".equals(row.type)) {
                            in += row.amount;
                        } else {
                            outSum += row.amount;
                        }
                    }
                }
            }
            ObjectNode item = result.addObject();
            item.put("month", month);
            item.put("firstDate", first);
            item.put("lastDate", last);
            item.put("sumcr", in);
            item.put("sumdr", outSum);
        }
        return out;
    }

    /** getTranDetails: the customer's note on one row. */
    private Object tranDetails(JsonNode request) {
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.put("note", transaction(request).note);
        return out;
    }

    /** updateTranDetails: keeps the customer's note on the row. */
    private Object updateTranDetails(JsonNode request) {
        transaction(request).note = request.path("note").asText("");
        return BankServer.JSON.createObjectNode();
    }

    private BankState.Account account(JsonNode request) {
        return server.session(request).customer.account(request.path("account").asText());
    }

    private BankState.Transaction transaction(JsonNode request) {
        String key = request.path("tranKey").asText();
        for (BankState.Transaction row : account(request).transactions) {
            if (row.trankey.equals(key)) {
                return row;
            }
        }
        throw new BankError(NO_TRANSACTION, "No such transaction: " + key);
    }
}
