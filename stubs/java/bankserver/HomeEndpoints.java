package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

/**
 * Replacement of the bank's server for runs and tests: the home screen's calls, the accounts with their cards and
 * the five lists whose sizes the footer's notification badge adds up.
 */
class HomeEndpoints {
    private final BankServer server;

    HomeEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/accounts", this::accounts);
        server.post("/mobile/subCards", this::subCards);
        server.post("/mobile/msgs", request -> list("result", server.session(request).customer.messages).set("result2", BankServer.JSON.createArrayNode()));
        server.post("/mobile/chqMsgs", request -> list("result", server.session(request).customer.chequeMessages));
        server.post("/mobile/getSignedList", request -> list("result", server.session(request).customer.signedList));
        server.post("/mobile/draftList", request -> list("result", server.session(request).customer.drafts));
        server.post("/openBanking/permissions", request -> server.session(request).customer.permission);
    }

    /** S8: the customer's accounts, as OutAccount reads them: result and the customer's cards as subCards. */
    private Object accounts(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        for (BankState.Account account : customer.accounts) {
            ObjectNode row = result.addObject();
            row.put("accountno", account.accountno);
            row.put("type", account.type);
            row.put("typeAccount", account.typeAccount);
            row.put("typedesc", account.typedesc);
            row.put("ccy", account.ccy);
            row.put("balance", account.balance);
            row.put("iban", account.iban);
            row.put("fav", account.fav);
            row.put("hidden", account.hidden);
            row.put("transactionable", account.transactionable);
            row.put("repayable", account.repayable);
            row.put("supplyChain", account.supplyChain);
            row.put("creditCardDebt", account.creditCardDebt);
            row.put("loanType", account.loanType);
            ArrayNode cards = row.putArray("cards");
            ArrayNode cardObjs = row.putArray("cardObjs");
            for (ObjectNode card : CardEndpoints.visible(customer.cards)) {
                if (account.accountno.equals(card.path("accountNo").asText())) {
                    cards.add(card.path("cardNo").asText());
                    cardObjs.add(card);
                }
            }
        }
        out.set("subCards", list("result", CardEndpoints.visible(customer.cards)).get("result"));
        return out;
    }

    /** S9: the customer's cards. */
    private Object subCards(JsonNode request) {
        return list("result", CardEndpoints.visible(server.session(request).customer.cards));
    }

    private static ObjectNode list(String name, List<ObjectNode> rows) {
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putArray(name).addAll(rows);
        return out;
    }
}
