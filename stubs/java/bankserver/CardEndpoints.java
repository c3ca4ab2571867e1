package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

/**
 * Replacement of the bank's server for runs and tests: the card screens' calls. A card's secrets and state are extra
 * fields on the customer's card objects: "pin", "secondPin", "cvv2Code", "expiry" (yymm, as the app sends it) and
 * "blocked"; the secrets are never sent to the app (see {@link #visible}).
 */
class CardEndpoints {
    private final BankServer server;

    CardEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/cardBlock", this::block);
        server.post("/mobile/changeCardPin1", this::changePin1);
        server.post("/mobile/setCardPin2", this::setPin2);
        server.post("/mobile/disablePin2", this::disablePin2);
        server.post("/mobile/bonCardTransactions", this::transactions);
    }

    /** The card objects as the app may see them: without the secrets the bank keeps on them. */
    static List<ObjectNode> visible(List<ObjectNode> cards) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode card : cards) {
            out.add((ObjectNode) card.deepCopy().without(List.of("pin", "secondPin", "cvv2Code", "expiry")));
        }
        return out;
    }

    /** InpBlockCard: card, pass (the transaction password, AES with the session key). */
    private Object block(JsonNode request) {
        BankState.Device device = server.session(request);
        ObjectNode card = card(device, request.path("card").asText());
        TransferEndpoints.checkTransactionCode(device, request);
        card.put("blocked", true);
        return BankServer.JSON.createObjectNode();
    }

    /** InpChangeCardFirstPin: pan, pin1, newPin1, cvv2, expireDate; checked against the card's PIN, CVV2 and expiry. */
    private Object changePin1(JsonNode request) {
        BankState.Device device = server.session(request);
        ObjectNode card = usable(device, request.path("pan").asText());
        checkCardData(device, card, request);
        if (!card.path("pin").asText().equals(decrypt(device, request.path("pin1").asText()))) {
            throw new BankError("1301", "Wrong card PIN");
        }
        card.put("pin", decrypt(device, request.path("newPin1").asText()));
        return BankServer.JSON.createObjectNode();
    }

    /** InpSetCardSecondPin: pan, pass, cvv2, expireDate, newPin2; sets or changes the second (online) PIN. */
    private Object setPin2(JsonNode request) {
        BankState.Device device = server.session(request);
        ObjectNode card = usable(device, request.path("pan").asText());
        checkCardData(device, card, request);
        TransferEndpoints.checkTransactionCode(device, request);
        card.put("secondPin", decrypt(device, request.path("newPin2").asText()));
        card.put("has2ndSecret", true);
        return BankServer.JSON.createObjectNode();
    }

    /** InpInactivePin2: card, pass; the card no longer has a second PIN. */
    private Object disablePin2(JsonNode request) {
        BankState.Device device = server.session(request);
        ObjectNode card = usable(device, request.path("card").asText());
        TransferEndpoints.checkTransactionCode(device, request);
        card.remove("secondPin");
        card.put("has2ndSecret", false);
        return BankServer.JSON.createObjectNode();
    }

    /**
     * InpBonCardTransactions: cardNo, fromDate, toDate (ISO 8601, the days count), page (from 1), limit; the rows of the card's
     * account newest first (or the card's own "transactions" list), with the balance after each.
     */
    private Object transactions(JsonNode request) {
        BankState.Device device = server.session(request);
        ObjectNode card = card(device, request.path("cardNo").asText());
        List<BankState.Transaction> rows = new ArrayList<>();
        long balance;
        BankState.Account account = null;
        for (BankState.Account a : device.customer.accounts) {
            if (a.accountno.equals(card.path("accountNo").asText())) {
                account = a;
            }
        }
        if (account != null) {
            rows.addAll(account.transactions);
            balance = account.balance;
        } else {
            for (JsonNode row : card.path("transactions")) {
                rows.add(BankServer.JSON.convertValue(row, BankState.Transaction.class));
            }
            balance = card.path("balance").asLong();
        }
        Collections.reverse(rows);
        String from = day(request.path("fromDate").asText());
        String to = day(request.path("toDate").asText());
        int limit = request.path("limit").asInt(20) <= 0 ? 20 : request.path("limit").asInt(20);
        int skip = Math.max(0, request.path("page").asInt(1) - 1) * limit;
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        for (BankState.Transaction row : rows) {
            long after = balance;
            balance -= "CR".equals(row.type) ? row.amount : -row.amount;
            String date = day(row.date);
            if ((!from.isEmpty() && date.compareTo(from) < 0) || (!to.isEmpty() && date.compareTo(to) > 0)) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            if (result.size() == limit) {
                break;
            }
            ObjectNode item = result.addObject();
            item.put("id", result.size());
            item.put("cardNumber", card.path("cardNo").asText());
            item.put("transactionId", row.trankey);
            item.put("txnAmount", String.valueOf(row.amount));
            item.put("txnIndicator", "CR".equals(row.type) ? "C" : "D");
            item.put("balance", after);
            item.put("txnDate", row.date);
            item.put("particulars", row.desc);
            item.put("accountNo", card.path("accountNo").asText());
        }
        return out;
    }

    /** yyyy-MM-dd of an ISO date or date-time; "" for none. */
    private static String day(String iso) {
        return iso == null || iso.length() < 10 ? "" : iso.substring(0, 10);
    }

    private static ObjectNode card(BankState.Device device, String cardNo) {
        for (ObjectNode card : device.customer.cards) {
            if (card.path("cardNo").asText().equals(cardNo)) {
                return card;
            }
        }
        throw new BankError("1404", "No such card: " + cardNo);
    }

    private static ObjectNode usable(BankState.Device device, String cardNo) {
        ObjectNode card = card(device, cardNo);
        if (card.path("blocked").asBoolean()) {
            throw new BankError("1302", "The card is blocked");
        }
        return card;
    }

    private static void checkCardData(BankState.Device device, ObjectNode card, JsonNode request) {
        if (!card.path("cvv2Code").asText().equals(decrypt(device, request.path("cvv2").asText()))
                || !card.path("expiry").asText().equals(decrypt(device, request.path("expireDate").asText()))) {
            throw new BankError("1303", "Wrong CVV2 or expiry date");
        }
    }

    /** A field the app encrypted with CryptoUtils.encryptWithDefaultKey: AES with the session key, Base64. */
    private static String decrypt(BankState.Device device, String field) {
        try {
            return new String(BankCrypto.aes(Cipher.DECRYPT_MODE, device.sessionKey, BankCrypto.unbase64(field)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
