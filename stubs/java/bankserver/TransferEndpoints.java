/*
 * Serves transfer calls against the shared BankState. validate finds the destination's owner,
 * first among this bank's accounts and then among the known Sheba owners, and stores a random
 * 12-digit tranId for the destination with its separators stripped. tran removes that entry, so a
 * tranId works once, and only for the same destination. tran then checks, in order, the
 * transaction code, whether Satna or Pol is open, the type's amount range and the daily and
 * monthly limits summed from earlier transfers. It then checks the source account's balance,
 * debits the source under its lock, credits a target the bank holds and records the Transfer on
 * the customer. Internal transfers find their target by account number and the other types by
 * Sheba, so a Sheba held elsewhere gets no credit row. Each transfer's 10-digit tranid also keys
 * its statement rows (with the suffix -DR or -CR) and the Pol inquiry.
 */
package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: account and Sheba transfers (internal, Paya, Satna, Pol). The
 * app asks isSatna, the destination's owner (benInquiry), the limits left, validate (a tranId for the destination),
 * the reason codes, then tran, which moves the money (both statements get a row) and is kept for the limits and the
 * Pol inquiry.
 */
class TransferEndpoints {
    static final String BANK_ID = "078";
    static final String BANK_NAME = "Middle East Bank";
    /** TransferResultCallBack: back to the code step with the server's message. */
    static final String WRONG_TRANSACTION_CODE = "1040";
    /** TransferResultCallBack: "invalid-amount", back to the amount step. */
    static final String INVALID_AMOUNT = "111041";
    /** TransferResultCallBack: "deney-transaction", the screen closes. */
    static final String DENIED = "111721";
    static final String NO_OWNER = "1404";
    /** Satna from this sum, Paya and Pol up to this sum (rials). */
    static final long SATNA_MIN = 150_000_000L, PAYA_MAX = 1_500_000_000L, POL_MAX = 1_500_000_000L;

    private final BankServer server;
    /** Destinations validate gave a tranId for, by that tranId; tran uses it up. */
    private final Map<String, String> validated = new HashMap<>();

    TransferEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/isSatna", this::isSatna);
        server.post("/mobile/benInquiry", request -> ownerOf(request));
        server.post("/mobile/remainingLimits", this::remainingLimits);
        server.post("/mobile/validate", this::validate);
        server.post("/mobile/getTransactionReasonCode", this::reasonCodes);
        server.post("/mobile/tran", this::transfer);
        server.post("/mobile/polInquiry", this::polInquiry);
    }

    /** status / statusPol 0 when Satna / Pol take no transfers now. */
    private Object isSatna(JsonNode request) {
        server.session(request);
        BankState state = server.state();
        return BankServer.JSON.createObjectNode().put("status", state.satnaOpen ? 1 : 0).put("statusPol", state.polOpen ? 1 : 0);
    }

    /** The owner of an account number or Sheba: {title, bank, bankId}; refused when the bank knows none. */
    private ObjectNode owner(String dest) {
        String sheba = sheba(dest);
        dest = plain(dest);
        BankState state = server.state();
        synchronized (state) {
            for (BankState.Customer customer : state.customers) {
                for (BankState.Account account : customer.accounts) {
                    if (BankState.sameAccount(account.accountno, dest) || account.iban.equals(sheba)) {
                        return BankServer.JSON.createObjectNode().put("title", customer.name).put("bank", BANK_NAME).put("bankId", BANK_ID);
                    }
                }
            }
            for (BankState.ShebaOwner owner : state.shebaOwners) {
                if (owner.iban.equals(sheba)) {
                    return BankServer.JSON.createObjectNode().put("title", owner.name).put("bank", owner.bank).put("bankId", owner.bankId);
                }
            }
        }
        throw new BankError(NO_OWNER, "No account or Sheba " + dest);
    }

    private ObjectNode ownerOf(JsonNode request) {
        server.session(request);
        return owner(request.path("dest").asText());
    }

    /** An account number or Sheba without the separators the app shows it with (/ or -). */
    private static String plain(String dest) {
        return dest.replaceAll("[^0-9A-Za-z]", "");
    }

    /** A Sheba as the bank keeps it: IR and 24 digits. */
    private static String sheba(String dest) {
        String plain = plain(dest).toUpperCase();
        return plain.startsWith("IR") ? plain : "IR" + plain;
    }

    /** What is left of the type's daily and monthly limits; unlimited when the customer has none for it. */
    private Object remainingLimits(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        BankState.Limit limit = customer.limits.get(request.path("type").asText());
        ObjectNode result = BankServer.JSON.createObjectNode();
        result.putObject("result").put("unlimited", limit == null)
                .put("dailyLimit", limit == null ? 0 : limit.daily - used(customer, request.path("type").asText(), true))
                .put("monthlyLimit", limit == null ? 0 : limit.monthly - used(customer, request.path("type").asText(), false));
        return result;
    }

    /** The sum of the customer's transfers of the type today, or this Persian month. */
    private static long used(BankState.Customer customer, String type, boolean today) {
        PersianDate now = new PersianDate(System.currentTimeMillis());
        long sum = 0;
        synchronized (customer) {
            for (BankState.Transfer transfer : customer.transfers) {
                LocalDateTime when = LocalDateTime.parse(transfer.date);
                PersianDate day = new PersianDate(when.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                boolean counts = today ? when.toLocalDate().equals(LocalDate.now())
                        : day.getShYear() == now.getShYear() && day.getShMonth() == now.getShMonth();
                if (transfer.type.equals(type) && counts) {
                    sum += transfer.amount;
                }
            }
        }
        return sum;
    }

    /** The owner as "name/active" and a tranId that the transfer to this destination must carry. */
    private Object validate(JsonNode request) {
        server.session(request);
        String dest = request.path("dest").asText();
        ObjectNode out = owner(dest);
        boolean english = "en".equals(request.path("lang").asText());
        out.put("title", out.path("title").asText() + "/" + (english ? "active" : "فعال"));
        String tranId = BankCrypto.digits(12);
        synchronized (validated) {
            validated.put(tranId, plain(dest));
        }
        out.put("tranId", tranId);
        return out;
    }

    private Object reasonCodes(JsonNode request) {
        server.session(request);
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.putArray("result").addAll(server.state().reasonCodes);
        return out;
    }

    /** Refuses a request whose pass (AES with the session key) is not the customer's transaction code. */
    static void checkTransactionCode(BankState.Device device, JsonNode request) {
        String pass;
        try {
            pass = new String(BankCrypto.aes(Cipher.DECRYPT_MODE, device.sessionKey, BankCrypto.unbase64(request.path("pass").asText())),
                    StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            pass = null;
        }
        if (device.customer.transactionCode.isEmpty() || !device.customer.transactionCode.equals(pass)) {
            throw new BankError(WRONG_TRANSACTION_CODE, "Wrong transaction code");
        }
    }

    /**
     * doTransfer: checks the transaction code, the validated destination, the service, the type's amount rule, the
     * balance and the limits; then moves the money and books a row on each account the bank holds.
     */
    private Object transfer(JsonNode request) throws GeneralSecurityException {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        checkTransactionCode(device, request);
        String type = request.path("type").asText();
        String dest = plain(request.path("dest").asText());
        String validatedDest;
        synchronized (validated) {
            validatedDest = validated.remove(request.path("tranId").asText());
        }
        if (validatedDest == null || !plain(validatedDest).equals(dest)) {
            throw new BankError(DENIED, "The destination was not validated for this transfer");
        }
        BankState state = server.state();
        if ("satna".equals(type) && !state.satnaOpen || "pol".equals(type) && !state.polOpen) {
            throw new BankError(DENIED, "The " + type + " service is closed now");
        }
        long amount;
        try {
            amount = Long.parseLong(request.path("amount").asText());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        boolean inRange = amount > 0 && switch (type) {
            case "internal" -> true;
            case "satna" -> amount >= SATNA_MIN;
            case "paya" -> amount <= PAYA_MAX;
            case "pol" -> amount <= POL_MAX;
            default -> false;
        };
        if (!inRange) {
            throw new BankError(INVALID_AMOUNT, "Amount not allowed for a " + type + " transfer");
        }
        BankState.Limit limit = customer.limits.get(type);
        if (limit != null && (used(customer, type, true) + amount > limit.daily || used(customer, type, false) + amount > limit.monthly)) {
            throw new BankError(INVALID_AMOUNT, "Beyond the " + type + " transfer limit left");
        }
        BankState.Account source = customer.account(plain(request.path("account").asText()));
        BankState.Account target = "internal".equals(type) ? account(dest, null) : account(null, sheba(dest));
        if ("internal".equals(type) && target == null || !source.transactionable) {
            throw new BankError(DENIED, "No such account to transfer with");
        }
        ObjectNode receiver = owner(dest);
        LocalDateTime now = LocalDateTime.now().withNano(0);
        BankState.Transfer transfer = new BankState.Transfer();
        transfer.tranid = BankCrypto.digits(10);
        transfer.type = type;
        transfer.source = source.accountno;
        transfer.dest = dest;
        transfer.amount = amount;
        transfer.reason = request.path("transactionReasonCode").asText("");
        transfer.date = now.toString();
        transfer.status = "pol".equals(type) ? "WAITRSP" : "";
        String payId = request.path("payId").asText("");
        synchronized (source) {
            if (source.balance < amount) {
                throw new BankError(INVALID_AMOUNT, "Not enough money in the account");
            }
            source.balance -= amount;
            source.transactions.add(row(transfer, "DR", "Transfer to " + receiver.path("title").asText(), payId));
        }
        if (target != null) {
            synchronized (target) {
                target.balance += amount;
                target.transactions.add(row(transfer, "CR", "Transfer from " + customer.name, payId));
            }
        }
        synchronized (customer) {
            customer.transfers.add(transfer);
        }
        PersianDate day = new PersianDate(now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.put("date", String.format("%04d/%02d/%02d %02d:%02d", day.getShYear(), day.getShMonth(), day.getShDay(), now.getHour(), now.getMinute()));
        out.put("tranid", transfer.tranid);
        out.put("bank", receiver.path("bank").asText());
        out.put("bankId", receiver.path("bankId").asText());
        out.put("payId", payId);
        return out;
    }

    /** The account of the bank with that number or Sheba, or null. */
    private BankState.Account account(String accountno, String sheba) {
        synchronized (server.state()) {
            for (BankState.Customer customer : server.state().customers) {
                for (BankState.Account account : customer.accounts) {
                    if (BankState.sameAccount(account.accountno, accountno) || account.iban.equals(sheba)) {
                        return account;
                    }
                }
            }
        }
        return null;
    }

    private static BankState.Transaction row(BankState.Transfer transfer, String type, String desc, String payId) {
        BankState.Transaction row = new BankState.Transaction();
        row.trankey = transfer.tranid + "-" + type;
        row.date = transfer.date;
        row.desc = desc;
        row.amount = transfer.amount;
        row.type = type;
        row.payId = payId;
        return row;
    }

    /** The central bank's answer on a Pol transfer of the customer, by its trace number (referenceId). */
    private Object polInquiry(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        String reference = request.path("referenceId").asText();
        synchronized (customer) {
            for (BankState.Transfer transfer : customer.transfers) {
                if ("pol".equals(transfer.type) && transfer.tranid.equals(reference)) {
                    ObjectNode out = BankServer.JSON.createObjectNode();
                    out.putObject("result").put("status", transfer.status).put("referenceId", transfer.referenceId).put("description", "");
                    return out;
                }
            }
        }
        throw new BankError(NO_OWNER, "No Pol transfer " + reference);
    }
}
