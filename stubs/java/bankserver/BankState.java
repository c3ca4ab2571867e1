package bankserver;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyPair;
import java.security.PublicKey;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: the state it keeps in memory, seeded from bankserver/bank-data.json.
 */
public class BankState {
    public static final String DATA_FILE = "/bankserver/bank-data.json";

    public AppVersion appVersion = new AppVersion();
    public List<Customer> customers = new ArrayList<>();
    /** The More screen's tiles (/mobile/menuItems), the same for every customer. */
    public List<MoreTile> moreFeatures = new ArrayList<>();
    /** The More screen's banners (/mobile/banners); the app shows those whose dates hold the server's time. */
    public List<MoreBanner> moreBanners = new ArrayList<>();
    /** Cards of other banks the card network knows (cardNo, title, bank, bankId), for card-to-card owner inquiries. */
    public List<ObjectNode> otherBankCards = new ArrayList<>();
    /** Bytes served at the update path (appVersion.url); none until a test sets them. */
    @JsonIgnore
    public byte[] updateFile;
    /** Whether the Satna and Pol services take transfers now (/mobile/isSatna). */
    public boolean satnaOpen = true, polOpen = true;
    /** Sheba owners at other banks, for owner inquiries (Shebas of this bank's accounts answer from the accounts). */
    public List<ShebaOwner> shebaOwners = new ArrayList<>();
    /** Transfer reason codes (OutTrReCodeInner: id, title) for Satna, Paya and Pol. */
    public List<ObjectNode> reasonCodes = new ArrayList<>();
    /** The bank's branches and ATMs (OutBranchAtmInner fields: title, branchCode, lat, lon, phone, address, workTime, atm,
     *  branch, shift, atmPriority, branchPriority), for /mobile/branchatm. */
    public List<ObjectNode> branchAtms = new ArrayList<>();
    /** Organisations with advocacy licences (OutAdvocacyAccountsOrgInquiryInner fields: orgId, name, license: licenseNo,
     *  title, blockAmount, minAccountBalance, isCancelable, issueDate, expireDate), for advocacyOrgInquiry/advocacyActivate. */
    public List<ObjectNode> advocacyOrgs = new ArrayList<>();
    /** Sayad cheques the central system knows, paper and digital alike (ObjectNode records keyed by sayadId). */
    public List<ObjectNode> cheques = new ArrayList<>();
    /** Gift-card categories (with their amounts, images and texts) and every gift card the bank issued. */
    public List<GiftCategory> giftCardCategories = new ArrayList<>();
    public List<GiftCard> giftCards = new ArrayList<>();
    /** The fees of the paid services by crgType (crgCalc: OutCrgCalcInner amount, description): 0 cheque credit inquiry, 1 Samat, 2 bounced cheques, 3 Sejam's default Sheba change. */
    public Map<String, List<ObjectNode>> crgFees = new HashMap<>();
    /** Push notification types a customer may choose (getConfig): type, and title by language ("fa", "en"). */
    public List<ObjectNode> pushTypes = new ArrayList<>();
    /** The security questions the bank asks: id, and question by language; a customer answers securityQuestionsCount of them. */
    public List<ObjectNode> securityQuestions = new ArrayList<>();
    public int securityQuestionsCount = 2;

    /** Captcha text by the uuid the app fetched it with; a register call uses it up. */
    final Map<String, String> captchas = new HashMap<>();
    /** Registrations waiting for their SMS code, by the device uuid /register answered. */
    final Map<String, Registration> registrations = new HashMap<>();
    /** Activated devices by uuid. */
    final Map<String, Device> devices = new HashMap<>();
    private final List<Sms> outbox = new ArrayList<>();

    public static BankState seed() throws IOException {
        try (InputStream in = BankState.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException("Missing " + DATA_FILE + " on the class path");
            }
            return new ObjectMapper().readValue(in, BankState.class);
        }
    }

    /** The core numbers accounts branch/type/schema/serial; a user types the digits alone, the app pads the serial to nine. */
    public static boolean sameAccount(String accountno, String typed) {
        return typed != null && padded(accountno).equals(padded(typed));
    }

    /** An account number's digits with its serial (after the 4+2+3 digits of branch, type and schema) padded to nine. */
    private static String padded(String accountno) {
        String digits = accountno.replaceAll("[/-]", "");
        return digits.length() <= 9 ? digits : digits.substring(0, 9) + "0".repeat(Math.max(0, 18 - digits.length())) + digits.substring(9);
    }

    public synchronized void setAppVersion(String ver, String url, boolean forceUpdate) {
        appVersion.ver = ver;
        appVersion.url = url;
        appVersion.forceUpdate = forceUpdate;
    }

    public synchronized void setUpdateFile(byte[] bytes) {
        updateFile = bytes;
    }

    /** Every SMS the server has sent, oldest first. */
    public synchronized List<Sms> smsOutbox() {
        return new ArrayList<>(outbox);
    }

    /** The newest SMS sent to the mobile number, or null. */
    public synchronized Sms lastSms(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).mobile.equals(mobile)) {
                return outbox.get(i);
            }
        }
        return null;
    }

    synchronized void sendSms(String mobile, String text) {
        outbox.add(new Sms(mobile, text));
    }

    /** The captcha text the server keeps for the uuid, or null. */
    public synchronized String captcha(String uuid) {
        return captchas.get(uuid);
    }

    /** The activated device of the uuid, or null. */
    public synchronized Device device(String uuid) {
        return devices.get(uuid);
    }

    public synchronized Customer customer(String username) {
        for (Customer customer : customers) {
            if (customer.username.equals(username)) {
                return customer;
            }
        }
        return null;
    }

    public static class AppVersion {
        /** The newest app version; the app offers an update when it is greater than its own. */
        public String ver = "";
        /** Where the update is downloaded; a path without a scheme is taken relative to the server's root. */
        public String url = "";
        public boolean forceUpdate;
    }

    public static class Customer {
        /** Internet-bank user name and password. */
        public String username;
        public String password;
        public String name;
        /** Customer number; the app subscribes to push topic /topics/<customerNo> after login. */
        public String customerNo;
        /** National id: Sayad cheques name their issuers, receivers and holders by it. */
        public String nationalCode = "";
        /** Where the activation SMS goes. */
        public String mobile;
        /** Sent at login; empty when the customer has no transaction password key yet. */
        public String tranPass = "";
        /** Answer of /mobile/isOpenbankUser. */
        public boolean openbankUser;
        public List<Account> accounts = new ArrayList<>();
        /** The customer's cards, answered by /mobile/subCards (OutCardObjsInner fields). */
        public List<ObjectNode> cards = new ArrayList<>();
        /** What waits in the notification centre; the footer badge counts them. OutMessageInner rows of msgs. */
        public List<ObjectNode> messages = new ArrayList<>();
        /** OutMessageChqInner rows of chqMsgs. */
        public List<ObjectNode> chequeMessages = new ArrayList<>();
        /** OutResultChakadtSignedList rows of getSignedList. */
        public List<ObjectNode> signedList = new ArrayList<>();
        /** OutDraftsInner rows of draftList (open-bank users). */
        public List<ObjectNode> drafts = new ArrayList<>();
        /** The open-banking permission waiting for a decision (OutPermissions fields), or null. */
        public ObjectNode permission;
        /** The cheque books of the customer's accounts (/mobile/chqbook, /mobile/chqdtls). */
        public List<ChequeBook> chequeBooks = new ArrayList<>();
        /** Saved beneficiaries: type "acct"/"card"/"sheba", ben, title, bank, bankId, tag (OutBenefInner fields). */
        public List<ObjectNode> beneficiaries = new ArrayList<>();

        public Account account(String accountno) {
            for (Account account : accounts) {
                if (sameAccount(account.accountno, accountno)) {
                    return account;
                }
            }
            throw new BankError("1404", "No such account: " + accountno);
        }

        /** The transaction code that confirms a transfer (the app sends it AES-encrypted with the session key). */
        public String transactionCode = "";
        /** Transfer limits by type (internal, paya, satna, pol); a type without one is unlimited. */
        public Map<String, Limit> limits = new HashMap<>();
        /** The transfers made, newest last; what they used is gone from the limits. */
        public List<Transfer> transfers = new ArrayList<>();
        /** The customer's utility bills (validateBill, billpay). */
        public List<Bill> bills = new ArrayList<>();
        /** Digital cheque-book requests (OutResultMidevexChequeBookIssueRequests fields; status P, A or R). */
        public List<ObjectNode> digitalChequeBookRequests = new ArrayList<>();
        /** Open-banking permissions decided (changeStatus), with their status. */
        public List<ObjectNode> grants = new ArrayList<>();
        /** Drafts decided (OutDraftHistoryInner rows of history), oldest first. */
        public List<ObjectNode> draftHistory = new ArrayList<>();
        /** Transactions of the accounts held with others (typeAccount "O"), OutTranTrackingInner groups of msgs_report. */
        public List<ObjectNode> tracking = new ArrayList<>();
        /** What the customer may issue in virtual gift cards. */
        public GiftCardLimit giftCardLimit = new GiftCardLimit();
        /** The distributors whose invoices the customer's supply-chain credit line pays (getDistributors, scmTran). */
        public List<Distributor> distributors = new ArrayList<>();
        /** The push notification types the customer receives (getConfig, updateConfig). */
        public List<String> pushConfig = new ArrayList<>();
        /** The customer's security answers by question id. */
        public Map<String, String> securityAnswers = new HashMap<>();
        /** Emails and postal codes the bank holds for the customer (Pol-Pay offers them beside the mobile). */
        public List<String> emails = new ArrayList<>(), postalCodes = new ArrayList<>();
        /** Advocacy plans: an organisation's licence on an account (OutAdvocacyAccountsInquiryInner fields: id, accountNo,
         *  orgId, orgName, licenseNo, licenseTitle, blockAmount, joinedDate, isCancelable, canceled, canceDate); an active
         *  plan blocks its amount on the account. */
        public List<ObjectNode> advocacyPlans = new ArrayList<>();
        /** The default Sheba of the customer's Sejam (capital-market) profile; empty without a profile. */
        public String sejamSheba = "";
        /** Accounts registered for Pol-Pay (OutPolPayHistoryResult fields; status "A" active). */
        public List<ObjectNode> polPayAccounts = new ArrayList<>();
    }

    /** An account as OutAccountInner reads it. */
    public static class Account {
        public String accountno;
        /** "10", "11" (current, with cheques), "13" (card account), "50" (loan), "60" (long-term). */
        public String type;
        /** "O" marks an account the customer holds with others (tracking transactions). */
        public String typeAccount = "";
        public String typedesc;
        public String ccy;
        public long balance;
        public String iban = "";
        public boolean fav;
        public boolean hidden;
        public boolean transactionable = true;
        public boolean repayable;
        public boolean supplyChain;
        public double creditCardDebt;
        /** Non-empty for a loan account. */
        public String loanType = "";
        /** A loan account's contract; null for other accounts. */
        public Loan loan;
        /** A credit card account's last bill; its total outstanding is creditCardDebt. */
        public CreditBill creditBill;
        /** The account's statement, oldest first; the newest row's balance is the account's balance. */
        public List<Transaction> transactions = new ArrayList<>();
    }

    /** A tile of the More screen, as MoreFeature reads it; its texts by language ("fa", "en"). */
    public static class MoreTile {
        public long id;
        public Map<String, String> label = new HashMap<>();
        /** MoreRoute code: 1001.. a screen, 9001 the browser at link, 1 coming soon; a code the app lacks asks for an update. */
        public Integer route;
        public String link;
        /** Lower first. */
        public int priority;
        /** The badge's title by language, or null for none; its colour "#RRGGBB". */
        public Map<String, String> badge;
        public String badgeColor;
        public boolean active = true;
        public boolean placeholder;
        /** What the app shows when an inactive (or coming-soon) tile is tapped, by language; null for nothing. */
        public Map<String, String> noticeTitle;
        public Map<String, String> noticeSubtitle;
    }

    /** A banner of the More screen; dates in epoch ms, 0 for no bound. */
    public static class MoreBanner {
        public Map<String, String> title = new HashMap<>();
        /** Its image: a path on this server (as the update file's url) or an absolute URL. */
        public String image;
        public long startDate;
        public long endDate;
    }

    public static class Sms {
        public final String mobile;
        public final String text;

        Sms(String mobile, String text) {
            this.mobile = mobile;
            this.text = text;
        }
    }

    /** A /register that waits for its SMS code: the customer, the code, and the server key pair made for it. */
    static class Registration {
        Customer customer;
        int code;
        KeyPair serverKeys;
    }

    /** A cheque book of one of the customer's accounts; the counts by status that the app shows follow from its leaves. */
    public static class ChequeBook {
        public String id;
        public String account;
        /** The first and last leaf numbers. */
        public String from;
        public String to;
        /** 1 paper, 2 digital. */
        public int chequeMedia = 1;
        /** The leaves written so far; the others are still blank. */
        public List<Leaf> leaves = new ArrayList<>();
    }

    /** A written leaf of a cheque book. */
    public static class Leaf {
        public String no;
        public String sayadId = "";
        public long amount;
        /** Its due date, yyyy/MM/dd (Persian). */
        public String datestr = "";
        /** Status code as the app filters by it: I issued, P paid, R returned, PAR paid after return, PP partly paid,
         *  C cancelled, U submitted, S stopped, SBR returned after block. */
        public String status;
    }

    /** An activated device, and its session once it has logged in. */
    public static class Device {
        public Customer customer;
        public KeyPair serverKeys;
        public PublicKey clientKey;
        /** Base64(SHA-256(mobile password)), as the app sends it. */
        public String localPass;
        public String otpKey;
        public String firebaseToken;
        /** AES key K of the current session; null before login. */
        public byte[] sessionKey;
        public String token;
    }

    /** A row of an account's statement (OutTransactionInner fields but the balance, which follows from the account's). */
    public static class Transaction {
        public String trankey;
        /** When it was booked, an ISO local date-time (2026-12-01T10:00). */
        public String date;
        public String desc = "";
        public long amount;
        /** "CR" (money in) or "DR" (money out). */
        public String type;
        public String payId = "";
        /** The customer's own note on the row (updateTranDetails). */
        public String note = "";

        /** The Persian date of the row, yyyy/MM/dd, as statements show and filter it. */
        public String persianDay() {
            PersianDate day = new PersianDate(LocalDateTime.parse(date).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            return String.format("%04d/%02d/%02d", day.getShYear(), day.getShMonth(), day.getShDay());
        }

        /** The seed gives a row's date as days before the server starts, so its months stay in the summary's year. */
        @JsonSetter("daysAgo")
        void daysAgo(int days) {
            date = LocalDate.now().minusDays(days).atTime(10, 0).toString();
        }
    }

    /** Daily and monthly sums a customer may transfer of one type, in rials. */
    public static class Limit {
        public long daily;
        public long monthly;
    }

    /** A transfer the bank carried out; a Pol transfer waits for the central bank's answer (status). */
    public static class Transfer {
        public String tranid;
        public String type;
        public String source;
        public String dest;
        public long amount;
        /** Satna, Paya and Pol: the reason code chosen. */
        public String reason = "";
        /** ISO local date-time. */
        public String date;
        /** Pol only: WAITRSP until the central bank answers SUCSTXN, REJECTD or INVALID; its reference then. */
        public String status = "";
        public String referenceId = "";
    }

    /** The owner of a Sheba at another bank. */
    public static class ShebaOwner {
        public String iban;
        public String name;
        public String bank;
        public String bankId;
    }

    /** A utility bill: bill and payment ids with their check digits, amount in rials, type (service digit), org. */
    public static class Bill {
        public String billId;
        public String payId;
        public long amount;
        public String type;
        public String org;
        public boolean paid;
        /** The tranId the last validateBill gave, which billpay must carry; the payment's trace number once paid. */
        public String tranId = "";
    }

    /** Gift-card issue limits in rials: fee per card, one card's bounds, the day's total and what is left of it; cards per batch. */
    public static class GiftCardLimit {
        public long fee;
        public long minAmount;
        public long singleLimit;
        public long totalLimit;
        public long availableLimit;
        public long giftCardCount = 5;
    }

    /** A gift-card category: the amounts offered, its images (served as images/gift-<id>.png) and texts by id. */
    public static class GiftCategory {
        public long id;
        public String title;
        public List<Long> amounts = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public Map<String, String> texts = new java.util.LinkedHashMap<>();
    }

    /**
     * A gift card: issued from an account (issuer, batch), its SMS with the code (referenceNo) to the receiver's mobile,
     * claimed by a customer (receiver); status "14" issued, "0" active, "5" suspended, "11" expired.
     */
    public static class GiftCard {
        public String referenceNo;
        public String batchNo;
        public String issuer;
        public String fromAccount;
        /** ISO local date-time. */
        public String issueDate;
        public String cardNo;
        public String cvv2;
        public String expDate;
        public long amount;
        public long balance;
        public String status = "14";
        public String mobile;
        public String image;
        public String text;
        /** When the SMS is due (ISO local date-time); smsCount counts those sent. */
        public String smsDateTime;
        public int smsCount;
        public String receiver;
        public String secondPin = "";
        /** The last OTP sent for the card and the second PIN it confirms. */
        public String otp;
        public String pendingPin;
        public List<GiftCardRow> statement = new ArrayList<>();
    }

    /** A row of a gift card's statement: ISO local date-time, description, amount spent, balance after. */
    public static class GiftCardRow {
        public String date;
        public String description;
        public long amount;
        public long balance;
    }

    /** A loan's contract: the account's balance is what is left to repay. Dates are Persian, yyyy/MM/dd. */
    public static class Loan {
        public String openDate;
        public String expiryDate;
        public long disbursement;
        public String state = "";
        public String paymentType = "";
        public String period = "";
        public String distributorName = "";
        public String baseAccount = "";
        public long holderShare;
        public long bankShare;
        /** The schedule by due date, oldest first; a repayment by installments pays the oldest unpaid. */
        public List<Installment> installments = new ArrayList<>();
        /** The payments made, oldest first. */
        public List<Repayment> repayments = new ArrayList<>();
    }

    /** An installment of the loan's schedule and its parts. */
    public static class Installment {
        public String date;
        public long amount;
        public long principal;
        public long interest;
        public long penalty;
        public boolean paid;
    }

    /** A payment made on the loan. */
    public static class Repayment {
        public String date;
        public long amount;
    }

    /** A credit card's last bill still due and what it was made of (getCreditCardDetails). */
    public static class CreditBill {
        public long lastBill;
        public long lastStatementPurchase;
        public long currentStatementPurchase;
        public long currentStatementInterest;
        public long penalInterest;
        public long loanOutstanding;
    }

    /** A distributor paid from a supply-chain credit line (its account); the invoices it was paid for. */
    public static class Distributor {
        public long distributorId;
        public String title;
        public String account;
        public List<ObjectNode> invoices = new ArrayList<>();
    }
}
