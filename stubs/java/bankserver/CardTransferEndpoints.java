package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: card to card. The app asks for a dynamic PIN2 by SMS
 * (otpRequestHarim) when the card uses one, the destination's owner (benInquiry, cardvalidate, which gives a
 * tranId), then cardtran, which checks the card's expiry, CVV2 and PIN2 (or the dynamic one) and moves the money
 * between the cards and, for cards of this bank, their accounts and statements.
 */
class CardTransferEndpoints {
    /** SaveCardCallback: back to the second-PIN step. */
    static final String WRONG_PIN2 = "1155";
    /** SaveCardCallback: back to the expiry step. */
    static final String WRONG_EXPIRY = "1333";
    /** SaveCardCallback: back to the second-PIN step (the CVV2 is asked again on the way). */
    static final String WRONG_CVV2 = "1355";
    /** SaveCardCallback: back to the second-PIN step for a new dynamic PIN2. */
    static final String WRONG_OTP = "1363";
    static final String NO_CARD = "1404";
    static final String OVER_LIMIT = "1061";
    /** Card-to-card out of one card a day, rials. */
    static final long DAILY_LIMIT = 100_000_000L;

    private final BankServer server;
    /** The dynamic PIN2 last sent for a card, by card number. */
    private final Map<String, String> otps = new HashMap<>();
    /** cardvalidate's tranIds: source and destination card joined by '>'. */
    private final Map<String, String> validated = new HashMap<>();
    /** What left each card today, by card number and day. */
    private final Map<String, Long> spent = new HashMap<>();

    CardTransferEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/otpRequestHarim", this::otpRequest);
        // Card destinations here; accounts and Shebas as TransferEndpoints, registered before, answers them.
        Endpoint accountsAndShebas = server.endpoint("/mobile/benInquiry");
        server.post("/mobile/benInquiry", request -> {
            if (!request.path("dest").asText().matches("\\d{16}")) {
                return accountsAndShebas.call(request);
            }
            server.session(request);
            ObjectNode owner = owner(request.path("dest").asText());
            return BankServer.JSON.createObjectNode().put("title", owner.path("title").asText())
                    .put("bank", owner.path("bank").asText()).put("bankId", owner.path("bankId").asText());
        });
        server.post("/mobile/cardvalidate", this::validate);
        server.post("/mobile/cardtran", this::transfer);
    }

    /** Sends a fresh dynamic PIN2 for the customer's card to the customer's mobile. */
    private Object otpRequest(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode card = ownCard(customer, request.path("fromCard").asText());
        String code = BankCrypto.digits(6);
        synchronized (otps) {
            otps.put(card.path("cardNo").asText(), code);
        }
        server.state().sendSms(customer.mobile, "Dynamic PIN2 for card " + card.path("cardNo").asText().substring(12) + ": " + code);
        return BankServer.JSON.createObjectNode();
    }

    /** The destination's owner and bank, and a tranId for the transfer. */
    private Object validate(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String from = ownCard(customer, request.path("from").asText()).path("cardNo").asText();
        ObjectNode owner = owner(request.path("card").asText());
        String tranId = BankCrypto.digits(12);
        synchronized (validated) {
            validated.put(tranId, from + ">" + request.path("card").asText());
        }
        ObjectNode out = BankServer.JSON.createObjectNode().put("title", owner.path("title").asText()).put("tranId", tranId);
        out.putObject("bank").put("title", owner.path("bank").asText()).put("code", owner.path("bankId").asText());
        return out;
    }

    private Object transfer(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        ObjectNode card = ownCard(customer, request.path("from").asText());
        String from = card.path("cardNo").asText();
        String to = request.path("to").asText();
        String pair;
        synchronized (validated) {
            pair = validated.remove(request.path("tranId").asText());
        }
        if (!(from + ">" + to).equals(pair)) {
            throw new BankError(NO_CARD, "Destination card not validated");
        }
        if (!card.path("expiry").asText().equals(decrypt(device, request, "exp"))) {
            throw new BankError(WRONG_EXPIRY, "Wrong expiry date");
        }
        if (!card.path("cvv2Code").asText().equals(decrypt(device, request, "cvv2"))) {
            throw new BankError(WRONG_CVV2, "Wrong CVV2");
        }
        String pin2 = decrypt(device, request, "pin2");
        if (card.path("otpEnable").asBoolean()) {
            String otp;
            synchronized (otps) {
                otp = otps.remove(from);
            }
            if (otp == null || !otp.equals(pin2)) {
                throw new BankError(WRONG_OTP, "Wrong or expired dynamic PIN2");
            }
        } else if (!card.path("secondPin").asText().equals(pin2)) {
            throw new BankError(WRONG_PIN2, "Wrong second PIN");
        }
        long amount = (long) request.path("amount").asDouble();
        String day = from + "@" + LocalDate.now();
        BankState state = server.state();
        LocalDateTime now = LocalDateTime.now().withNano(0);
        String tranid = BankCrypto.digits(10);
        synchronized (state) {
            long today = spent.getOrDefault(day, 0L);
            if (amount <= 0 || today + amount > DAILY_LIMIT) {
                throw new BankError(OVER_LIMIT, "Over the card's daily card-to-card limit");
            }
            BankState.Account source = customer.account(card.path("accountNo").asText());
            if (source.balance < amount) {
                throw new BankError(OVER_LIMIT, "Not enough balance");
            }
            ObjectNode target = null;
            BankState.Customer receiver = null;
            for (BankState.Customer each : state.customers) {
                for (ObjectNode c : each.cards) {
                    if (c.path("cardNo").asText().equals(to)) {
                        target = c;
                        receiver = each;
                    }
                }
            }
            spent.put(day, today + amount);
            BankState.Transfer done = new BankState.Transfer();
            done.tranid = tranid;
            done.type = "cradTran";
            done.source = from;
            done.dest = to;
            done.amount = amount;
            done.date = now.toString();
            customer.transfers.add(done);
            move(source, card, -amount, row(tranid, now, amount, "DR", "Card to card to " + to));
            if (target != null) {
                move(receiver.account(target.path("accountNo").asText()), target, amount, row(tranid, now, amount, "CR", "Card to card from " + from));
            }
        }
        PersianDate date = new PersianDate(now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return BankServer.JSON.createObjectNode()
                .put("date", String.format("%04d/%02d/%02d %02d:%02d", date.getShYear(), date.getShMonth(), date.getShDay(), now.getHour(), now.getMinute()))
                .put("tranid", tranid).put("tranId", request.path("tranId").asText());
    }

    private static void move(BankState.Account account, ObjectNode card, long amount, BankState.Transaction row) {
        account.balance += amount;
        account.transactions.add(row);
        card.put("balance", card.path("balance").asLong() + amount);
        card.put("lastTran", System.currentTimeMillis());
        if (card.has("credit")) {
            card.put("credit", String.valueOf(card.path("balance").asLong()));
        }
    }

    private static BankState.Transaction row(String tranid, LocalDateTime now, long amount, String type, String desc) {
        BankState.Transaction row = new BankState.Transaction();
        row.trankey = tranid + "-" + type;
        row.date = now.toString();
        row.desc = desc;
        row.amount = amount;
        row.type = type;
        return row;
    }

    /** The customer's own card of the number, not blocked; refused otherwise. */
    private static ObjectNode ownCard(BankState.Customer customer, String cardNo) {
        synchronized (customer) {
            for (ObjectNode card : customer.cards) {
                if (card.path("cardNo").asText().equals(cardNo)) {
                    if (card.path("blocked").asBoolean()) {
                        throw new BankError("1302", "The card is blocked");
                    }
                    return card;
                }
            }
        }
        throw new BankError(NO_CARD, "Not your card: " + cardNo);
    }

    /** The owner of a card of this bank or of another one the network knows: title, bank, bankId. */
    private ObjectNode owner(String cardNo) {
        BankState state = server.state();
        synchronized (state) {
            for (BankState.Customer customer : state.customers) {
                for (ObjectNode card : customer.cards) {
                    if (card.path("cardNo").asText().equals(cardNo)) {
                        return BankServer.JSON.createObjectNode().put("title", customer.name)
                                .put("bank", TransferEndpoints.BANK_NAME).put("bankId", TransferEndpoints.BANK_ID);
                    }
                }
            }
            for (ObjectNode card : state.otherBankCards) {
                if (card.path("cardNo").asText().equals(cardNo)) {
                    return card;
                }
            }
        }
        throw new BankError(NO_CARD, "No such card: " + cardNo);
    }

    private static String decrypt(BankState.Device device, JsonNode request, String field) {
        try {
            return new String(BankCrypto.aes(Cipher.DECRYPT_MODE, device.sessionKey, BankCrypto.unbase64(request.path(field).asText())),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
