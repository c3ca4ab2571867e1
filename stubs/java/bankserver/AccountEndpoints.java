package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the bank's server for runs and tests: the account screens' calls: an account's details, its cheque
 * books with their leaves, and the customer's order, favourites and hidden accounts.
 */
class AccountEndpoints {
    /** A cheque book's count fields (OutChequeBookInner) by the status code of the leaves they count. */
    static final Map<String, String> COUNTS = new LinkedHashMap<>();
    /** The status text of a leaf by its code, Persian and English. */
    static final Map<String, String[]> STATUS = new LinkedHashMap<>();

    static {
        status("I", "sader", "صادر شده", "Issued");
        status("P", "vosool", "پرداخت شده", "Paid");
        status("R", "bargashti", "برگشتی", "Returned");
        status("PAR", "pardakhtibargashti", "پرداخت پس از برگشت", "Paid after return");
        status("PP", "bargashtighesmati", "پرداخت ناقص", "Partly paid");
        status("C", "ebtal", "باطل شده", "Cancelled");
        status("U", "taslimshode", "تحویل شده", "Submitted");
        status("S", "mafghoodi", "مسدود شده", "Stopped");
        status("SBR", "masdood", "برگشت پس از مسدودی", "Returned after block");
    }

    private static void status(String code, String count, String fa, String en) {
        COUNTS.put(code, count);
        STATUS.put(code, new String[] {fa, en});
    }

    private final BankServer server;

    AccountEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/accDetails", this::accountDetail);
        server.post("/mobile/chqbook", this::chequeBooks);
        server.post("/mobile/chqdtls", this::leaves);
        server.post("/mobile/updateConfig", this::updateConfig);
    }

    /** OutAccountDetail of one of the customer's accounts. */
    private Object accountDetail(JsonNode request) {
        BankState.Account account = server.session(request).customer.account(request.path("account").asText());
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.put("accountno", account.accountno);
        out.put("sheba", account.iban);
        out.put("availableBalance", account.balance);
        out.put("ccy", account.ccy);
        return out;
    }

    /** The account's cheque books from index on, each with its leaf counts by status. */
    private Object chequeBooks(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String accountno = customer.account(request.path("account").asText()).accountno;
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        int index = 0;
        for (BankState.ChequeBook book : customer.chequeBooks) {
            if (!book.account.equals(accountno) || index++ < request.path("index").asInt()) {
                continue;
            }
            ObjectNode row = result.addObject();
            row.put("id", book.id);
            row.put("from", book.from);
            row.put("to", book.to);
            row.put("chequeMedia", book.chequeMedia);
            for (String count : COUNTS.values()) {
                row.put(count, 0);
            }
            for (BankState.Leaf leaf : book.leaves) {
                String count = COUNTS.get(leaf.status);
                row.put(count, row.get(count).asInt() + 1);
            }
        }
        return out;
    }

    /** The written leaves of one of the customer's cheque books, their status in the request's language. */
    private Object leaves(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        for (BankState.ChequeBook book : customer.chequeBooks) {
            if (book.id.equals(request.path("id").asText())) {
                ObjectNode out = BankServer.JSON.createObjectNode();
                ArrayNode result = out.putArray("result");
                for (BankState.Leaf leaf : book.leaves) {
                    ObjectNode row = result.addObject();
                    row.put("no", leaf.no);
                    row.put("sayadId", leaf.sayadId);
                    row.put("amount", leaf.amount);
                    row.put("datestr", leaf.datestr);
                    row.put("chequeStatusCode", leaf.status);
                    row.put("status", STATUS.get(leaf.status)["en".equals(request.path("lang").asText()) ? 1 : 0]);
                }
                return out;
            }
        }
        throw new BankError("1404", "No such cheque book: " + request.path("id").asText());
    }

    /**
     * The customer's accounts in the order the request lists them, with their favourite and hidden flags; accounts it
     * leaves out follow in their old order. A request without accounts (push settings only) leaves them as they are.
     */
    private Object updateConfig(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        List<BankState.Account> order = new ArrayList<>();
        for (JsonNode row : request.path("accounts")) {
            BankState.Account account = customer.account(row.path("accountno").asText());
            order.remove(account);
            order.add(account);
        }
        for (JsonNode row : request.path("accounts")) {
            BankState.Account account = customer.account(row.path("accountno").asText());
            account.fav = row.path("fav").asBoolean();
            account.hidden = row.path("hidden").asBoolean();
        }
        for (BankState.Account account : customer.accounts) {
            if (!order.contains(account)) {
                order.add(account);
            }
        }
        customer.accounts = order;
        return null;
    }
}
