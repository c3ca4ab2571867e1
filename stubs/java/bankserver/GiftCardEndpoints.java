package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: virtual gift cards. Categories with their amounts, images
 * (GET /images/gift-<id>.png) and texts; issuing a batch from an account (transaction code, the customer's gift-card
 * limit, the amounts plus a fee per card debited with a statement row, an SMS with each card's code to its receiver's
 * mobile, now or when its scheduled time has come and the batches are next asked for); the issuer's batches and their cards (resend the SMS, change its time or the receiver's
 * mobile); claiming a card by its code with an OTP sent by SMS; the receiver's cards, second PIN, status and statement.
 */
class GiftCardEndpoints {
    static final String NO_SUCH_CARD = "1501";
    static final String WRONG_OTP = "1502";
    static final String OVER_LIMIT = "1503";
    static final String NOT_ALLOWED = "1504";
    /** The app's ISO dates (AppHelper.formatIsoDate). */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private final BankServer server;

    GiftCardEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/virtualGiftCardLimit", this::limit);
        server.post("/mobile/giftCardCategories", this::categories);
        server.post("/mobile/giftCardCategoryDetails", this::categoryDetails);
        server.post("/mobile/issueGiftCards", this::issue);
        server.post("/mobile/historyOfRegisteredGiftCard", this::batches);
        server.post("/mobile/giftCardBatchDetails", this::batchDetails);
        server.post("/mobile/sendReminderGiftCardSms", this::resendSms);
        server.post("/mobile/modifyReceiverGiftCardInfo", this::changeMobile);
        server.post("/mobile/scheduledSmsEdit", this::changeSmsTime);
        server.post("/mobile/sendOtpGiftCard", this::sendOtp);
        server.post("/mobile/sendOtpGiftCardForSecondPin", this::sendOtpForSecondPin);
        server.post("/mobile/receiveGiftCard", this::receive);
        server.post("/mobile/getAllGiftCardReceived", this::received);
        server.post("/mobile/setCardSecondPin", this::setSecondPin);
        server.post("/mobile/giftCardChangeStatus", this::changeStatus);
        server.post("/mobile/giftCardLastStatement", this::lastStatement);
        server.post("/mobile/giftCardStatement", this::statement);
    }

    private static ObjectNode result(Object value) {
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.set("result", BankServer.JSON.valueToTree(value));
        return out;
    }

    private Object limit(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        synchronized (customer) {
            return result(customer.giftCardLimit);
        }
    }

    private Object categories(JsonNode request) {
        server.session(request);
        ArrayNode list = BankServer.JSON.createArrayNode();
        for (BankState.GiftCategory category : server.state().giftCardCategories) {
            list.addObject().put("id", category.id).put("title", category.title);
        }
        return result(list);
    }

    private Object categoryDetails(JsonNode request) {
        server.session(request);
        for (BankState.GiftCategory category : server.state().giftCardCategories) {
            if (category.id == request.path("categoryId").asLong()) {
                ObjectNode detail = BankServer.JSON.createObjectNode();
                ArrayNode amounts = detail.putArray("giftCardAmountDto");
                category.amounts.forEach(amount -> amounts.addObject().put("amount", amount));
                ArrayNode images = detail.putArray("giftCardImageDto");
                category.images.forEach(id -> images.addObject().put("id", id).put("endpoint", server.url() + imagePath(id)));
                ArrayNode texts = detail.putArray("giftCardTextDto");
                category.texts.forEach((id, title) -> texts.addObject().put("id", id).put("title", title));
                return result(detail);
            }
        }
        throw new BankError(NO_SUCH_CARD, "No such gift card category");
    }

    private static String imagePath(String imageId) {
        return MoreEndpoints.IMAGES_PATH.substring(1) + "gift-" + imageId + ".png";
    }

    private BankState.GiftCategory categoryOfImage(String imageId) {
        for (BankState.GiftCategory category : server.state().giftCardCategories) {
            if (category.images.contains(imageId)) {
                return category;
            }
        }
        throw new BankError(NO_SUCH_CARD, "No such gift card image");
    }

    /**
     * Checks the transaction code and the limit, debits the amounts and fees (one DR row), makes a card for each entry
     * and sends the SMS of those not scheduled. OutVirtualGiftIssueResult.
     */
    private Object issue(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        TransferEndpoints.checkTransactionCode(device, request);
        BankState.Account account = customer.account(request.path("account").asText());
        LocalDateTime now = LocalDateTime.now().withNano(0);
        String batchNo = BankCrypto.digits(8);
        List<BankState.GiftCard> cards = new ArrayList<>();
        long sum = 0;
        for (JsonNode entry : request.path("giftCards")) {
            BankState.GiftCard card = new BankState.GiftCard();
            card.referenceNo = BankCrypto.digits(12);
            card.batchNo = batchNo;
            card.issuer = customer.username;
            card.fromAccount = account == null ? "" : account.accountno;
            card.issueDate = now.toString();
            card.cardNo = "606373" + BankCrypto.digits(10);
            card.cvv2 = BankCrypto.digits(3);
            card.expDate = "1408/" + String.format("%02d", now.getMonthValue());
            card.amount = entry.path("giftAmount").asLong();
            card.balance = card.amount;
            card.mobile = entry.path("mobileNo").asText();
            card.image = entry.path("imageCode").asText();
            card.text = categoryOfImage(card.image).texts.get(entry.path("giftTextCode").asText());
            card.smsDateTime = entry.path("scheduleSmsSend").asBoolean() ? localTime(entry.path("smsSendDate").asText()).toString() : now.toString();
            cards.add(card);
            sum += card.amount;
        }
        synchronized (customer) {
            BankState.GiftCardLimit limit = customer.giftCardLimit;
            long fees = limit.fee * cards.size();
            if (account == null || !account.transactionable || cards.isEmpty() || cards.size() > limit.giftCardCount) {
                throw new BankError(TransferEndpoints.DENIED, "This issue is not allowed");
            }
            for (BankState.GiftCard card : cards) {
                if (card.amount < limit.minAmount || card.amount > limit.singleLimit || !card.mobile.matches("09\\d{9}") || card.text == null) {
                    throw new BankError(OVER_LIMIT, "A gift card's amount is out of its bounds");
                }
            }
            if (sum > limit.availableLimit) {
                throw new BankError(OVER_LIMIT, "The gift cards are over your daily gift card limit");
            }
            synchronized (account) {
                if (account.balance < sum + fees) {
                    throw new BankError(TransferEndpoints.INVALID_AMOUNT, "Not enough money in the account");
                }
                BankState.Transaction row = new BankState.Transaction();
                row.trankey = BankCrypto.digits(10) + "-DR";
                row.date = now.toString();
                row.desc = "Gift cards " + batchNo;
                row.amount = sum + fees;
                row.type = "DR";
                account.balance -= row.amount;
                account.transactions.add(row);
            }
            limit.availableLimit -= sum;
        }
        synchronized (server.state()) {
            server.state().giftCards.addAll(cards);
        }
        cards.forEach(card -> {
            if (!LocalDateTime.parse(card.smsDateTime).isAfter(now)) {
                sendCardSms(card);
            }
        });
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.put("fromAccount", account.accountno).put("giftCardCount", cards.size()).put("issueDate", persian(now))
                .put("referenceNo", batchNo).put("sumAmount", String.valueOf(sum));
        return result(out);
    }

    private void sendCardSms(BankState.GiftCard card) {
        synchronized (server.state()) {
            card.smsCount++;
        }
        server.state().sendSms(card.mobile, "کارت هدیه " + card.amount + " ریال: " + card.text + " کد دریافت " + card.referenceNo);
    }

    private static LocalDateTime localTime(String iso) {
        return OffsetDateTime.parse(iso, ISO).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
    }

    private static String persian(LocalDateTime time) {
        PersianDate day = new PersianDate(time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return String.format("%04d/%02d/%02d %02d:%02d", day.getShYear(), day.getShMonth(), day.getShDay(), time.getHour(), time.getMinute());
    }

    /** Sends the scheduled SMS whose time has come. */
    private void sendDueSms() {
        List<BankState.GiftCard> due = new ArrayList<>();
        synchronized (server.state()) {
            server.state().giftCards.stream().filter(card -> card.smsCount == 0 && !LocalDateTime.parse(card.smsDateTime).isAfter(LocalDateTime.now()))
                    .forEach(due::add);
        }
        due.forEach(this::sendCardSms);
    }

    /** The issuer's batches, newest first. OutVirtualGiftCardRegisteredHistoryInner. */
    private Object batches(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        sendDueSms();
        Map<String, List<BankState.GiftCard>> batches = new LinkedHashMap<>();
        synchronized (server.state()) {
            for (BankState.GiftCard card : server.state().giftCards) {
                if (customer.username.equals(card.issuer)) {
                    batches.computeIfAbsent(card.batchNo, no -> new ArrayList<>()).add(card);
                }
            }
        }
        ArrayNode list = BankServer.JSON.createArrayNode();
        batches.values().forEach(cards -> {
            BankState.GiftCard first = cards.get(0);
            list.insert(0, BankServer.JSON.createObjectNode().put("batchNo", first.batchNo).put("fromAcc", first.fromAccount)
                    .put("giftCardCount", String.valueOf(cards.size())).put("registeredDate", persian(LocalDateTime.parse(first.issueDate)))
                    .put("sumAmount", String.valueOf(cards.stream().mapToLong(card -> card.amount).sum())));
        });
        return result(list);
    }

    /** The batch's cards with what the issuer may still do with each. OutVirtualGiftCardRegisteredHistoryDetailInner. */
    private Object batchDetails(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        sendDueSms();
        ArrayNode list = BankServer.JSON.createArrayNode();
        synchronized (server.state()) {
            for (BankState.GiftCard card : server.state().giftCards) {
                if (customer.username.equals(card.issuer) && card.batchNo.equals(request.path("batchNo").asText())) {
                    boolean open = card.receiver == null;
                    LocalDateTime sms = LocalDateTime.parse(card.smsDateTime);
                    list.addObject().put("amount", card.amount).put("batchNo", card.batchNo)
                            .put("cardNo", card.cardNo.substring(0, 6) + "******" + card.cardNo.substring(12))
                            .put("cardStatus", open ? "صادر شده" : "دریافت شده").put("cardText", card.text)
                            .put("imageEndpoint", imagePath(card.image)).put("mobile", card.mobile).put("referenceNo", card.referenceNo)
                            .put("smsCount", card.smsCount).put("smsDateTime", card.smsDateTime).put("smsDateTimeDisplay", persian(sms))
                            .put("smsStatus", card.smsCount > 0 ? "ارسال شده" : "زمان‌بندی شده")
                            .put("isMobileEditable", open).put("isReminderEditable", open && card.smsCount == 0)
                            .put("sendReminderSms", open && card.smsCount > 0).put("statusCode", Integer.parseInt(card.status));
                }
            }
        }
        return result(list);
    }

    /** A card this customer issued that nobody has received yet. */
    private BankState.GiftCard issuedCard(BankState.Customer customer, String referenceNo) {
        BankState.GiftCard card = card(referenceNo);
        if (!customer.username.equals(card.issuer) || card.receiver != null) {
            throw new BankError(NOT_ALLOWED, "This gift card can no longer be changed");
        }
        return card;
    }

    private BankState.GiftCard card(String referenceNo) {
        synchronized (server.state()) {
            for (BankState.GiftCard card : server.state().giftCards) {
                if (card.referenceNo.equals(referenceNo)) {
                    return card;
                }
            }
        }
        throw new BankError(NO_SUCH_CARD, "No gift card with this code");
    }

    private Object resendSms(JsonNode request) {
        BankState.GiftCard card = issuedCard(server.session(request).customer, request.path("referenceNo").asText());
        if (card.smsCount == 0) {
            throw new BankError(NOT_ALLOWED, "The gift card's SMS has not been sent yet");
        }
        sendCardSms(card);
        return result(true);
    }

    private Object changeMobile(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        for (JsonNode change : request.path("giftCardModifiedReqList")) {
            BankState.GiftCard card = issuedCard(customer, change.path("referenceNo").asText());
            String mobile = change.path("mobileNo").asText();
            if (!mobile.matches("09\\d{9}")) {
                throw new BankError(NOT_ALLOWED, "Invalid mobile number");
            }
            synchronized (server.state()) {
                card.mobile = mobile;
            }
            if (card.smsCount > 0) {
                sendCardSms(card);
            }
        }
        return result(true);
    }

    private Object changeSmsTime(JsonNode request) {
        BankState.GiftCard card = issuedCard(server.session(request).customer, request.path("referenceNo").asText());
        LocalDateTime time = localTime(request.path("scheduleSmsSend").asText());
        if (card.smsCount > 0 || time.isBefore(LocalDateTime.now())) {
            throw new BankError(NOT_ALLOWED, "The SMS time can no longer be changed");
        }
        synchronized (server.state()) {
            card.smsDateTime = time.toString();
        }
        return result(true);
    }

    /** A fresh OTP for the card by SMS to the customer's mobile; answers the mobile, masked. */
    private String sendOtp(BankState.Customer customer, BankState.GiftCard card, String pendingPin) {
        String otp = BankCrypto.digits(5);
        synchronized (server.state()) {
            card.otp = otp;
            card.pendingPin = pendingPin;
        }
        server.state().sendSms(customer.mobile, "رمز یکبار مصرف کارت هدیه: " + otp);
        return customer.mobile.substring(0, 4) + "***" + customer.mobile.substring(7);
    }

    /** For claiming a card nobody has received, or changing the status of one this customer received. */
    private Object sendOtp(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        BankState.GiftCard card = card(request.path("referenceNo").asText());
        if (card.receiver != null && !card.receiver.equals(customer.username)) {
            throw new BankError(NOT_ALLOWED, "This gift card has already been received");
        }
        return result(sendOtp(customer, card, null));
    }

    private Object sendOtpForSecondPin(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.GiftCard card = receivedCard(device.customer, card(request.path("referenceNo").asText()));
        return result(sendOtp(device.customer, card, plain(device, request.path("secondPin").asText())));
    }

    private static String plain(BankState.Device device, String field) {
        try {
            return new String(BankCrypto.aes(Cipher.DECRYPT_MODE, device.sessionKey, BankCrypto.unbase64(field)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Uses up the card's OTP; refuses a wrong one. */
    private void checkOtp(BankState.GiftCard card, String otp) {
        synchronized (server.state()) {
            if (card.otp == null || !card.otp.equals(otp)) {
                throw new BankError(WRONG_OTP, "Wrong verification code");
            }
            card.otp = null;
        }
    }

    private static BankState.GiftCard receivedCard(BankState.Customer customer, BankState.GiftCard card) {
        if (!customer.username.equals(card.receiver)) {
            throw new BankError(NO_SUCH_CARD, "No gift card with this code");
        }
        return card;
    }

    private Object receive(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        BankState.GiftCard card = card(request.path("referenceNo").asText());
        checkOtp(card, request.path("otp").asText());
        synchronized (server.state()) {
            if (card.receiver != null) {
                throw new BankError(NOT_ALLOWED, "This gift card has already been received");
            }
            card.receiver = customer.username;
            card.status = "0";
        }
        return result(cardResult(customer, card));
    }

    /** OutGiftCardReceiveResult. */
    private static ObjectNode cardResult(BankState.Customer customer, BankState.GiftCard card) {
        return BankServer.JSON.createObjectNode().put("referenceNo", card.referenceNo).put("cardNumber", card.cardNo).put("id", card.referenceNo)
                .put("initialBalanceAmount", card.amount).put("availableBalanceAmount", card.balance).put("expDate", card.expDate)
                .put("receiverName", customer.name).put("cardStatusCode", card.status).put("cvv2", card.cvv2)
                .put("imageEndpoint", imagePath(card.image)).put("cardText", card.text);
    }

    private Object received(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ArrayNode list = BankServer.JSON.createArrayNode();
        synchronized (server.state()) {
            for (BankState.GiftCard card : server.state().giftCards) {
                if (customer.username.equals(card.receiver)) {
                    list.add(cardResult(customer, card));
                }
            }
        }
        return result(list);
    }

    private BankState.GiftCard receivedByPan(BankState.Customer customer, String pan) {
        synchronized (server.state()) {
            for (BankState.GiftCard card : server.state().giftCards) {
                if (card.cardNo.equals(pan) && customer.username.equals(card.receiver)) {
                    return card;
                }
            }
        }
        throw new BankError(NO_SUCH_CARD, "No gift card with this number");
    }

    private Object setSecondPin(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.GiftCard card = receivedByPan(device.customer, request.path("pan").asText());
        if (!card.cvv2.equals(plain(device, request.path("cvv2").asText())) || !card.expDate.equals(plain(device, request.path("expDate").asText()))) {
            throw new BankError(NOT_ALLOWED, "Wrong card details");
        }
        String pin = plain(device, request.path("newPin2").asText());
        String pending = card.pendingPin;
        checkOtp(card, request.path("otp").asText());
        if (pin == null || !pin.equals(pending)) {
            throw new BankError(NOT_ALLOWED, "The second password differs from the one confirmed");
        }
        synchronized (server.state()) {
            card.secondPin = pin;
            card.pendingPin = null;
        }
        return result(true);
    }

    /** newStatus 0 activates, 5 suspends. */
    private Object changeStatus(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        BankState.GiftCard card = receivedCard(customer, card(request.path("referenceNo").asText()));
        int status = request.path("newStatus").asInt();
        if (status != 0 && status != 5) {
            throw new BankError(NOT_ALLOWED, "Invalid status");
        }
        checkOtp(card, request.path("otp").asText());
        synchronized (server.state()) {
            card.status = String.valueOf(status);
        }
        return result(BankServer.JSON.createObjectNode());
    }

    private static ObjectNode row(BankState.GiftCardRow row) {
        return BankServer.JSON.createObjectNode().put("description", row.description).put("amount", row.amount)
                .put("availableBalance", row.balance).put("transactionDate", persian(LocalDateTime.parse(row.date)));
    }

    /** The card's last 10 rows, newest first. */
    private Object lastStatement(JsonNode request) {
        BankState.GiftCard card = receivedByPan(server.session(request).customer, request.path("pan").asText());
        ArrayNode list = BankServer.JSON.createArrayNode();
        synchronized (server.state()) {
            for (int i = card.statement.size() - 1; i >= 0 && list.size() < 10; i--) {
                list.add(row(card.statement.get(i)));
            }
        }
        return result(list);
    }

    /** The card's rows between the dates given (either may be empty), newest first. */
    private Object statement(JsonNode request) {
        BankState.GiftCard card = receivedByPan(server.session(request).customer, request.path("pan").asText());
        String from = request.path("fromDate").asText(), to = request.path("toDate").asText();
        ArrayNode list = BankServer.JSON.createArrayNode();
        synchronized (server.state()) {
            for (int i = card.statement.size() - 1; i >= 0; i--) {
                LocalDateTime date = LocalDateTime.parse(card.statement.get(i).date);
                if ((from.isEmpty() || !date.isBefore(localTime(from))) && (to.isEmpty() || !date.isAfter(localTime(to)))) {
                    list.add(row(card.statement.get(i)));
                }
            }
        }
        return result(list);
    }
}
