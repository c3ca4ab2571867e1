/*
 * Static entry points for the banking server calls. Most methods fill an input model from their
 * arguments, wrap it in a ServerCallTask named after a server operation and run it on
 * AsyncTask.THREAD_POOL_EXECUTOR, so the result reaches the given ICallBack later as an output
 * model plus an ErrorInfo. Two static caches, the account list and beneficiaries by type, let
 * getAccounts and getBeneficiary hand back a stored copy before a request or instead of one, and
 * clearCache empties both. A second group of methods takes a result and ErrorInfo already received
 * from another call, enriches it from the cached accounts or chains an account fetch, and then
 * passes it on. Passwords, OTPs and PINs are encrypted before they go into a request, and many
 * account-like strings pass through AppHelper.toEnglishDigits first.
 */
package app.common.net;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import app.common.ErrorInfo;
import app.util.AppHelper;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.meb_bank.model.input.CrgType;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.input.InpAccount;
import ir.lorvilor.www.meb_bank.model.input.InpAccountDetail;
import ir.lorvilor.www.meb_bank.model.input.InpAddBen;
import ir.lorvilor.www.meb_bank.model.input.InpBenInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpBenef;
import ir.lorvilor.www.meb_bank.model.input.InpChangeStatusOauth;
import ir.lorvilor.www.meb_bank.model.input.InpCheckAppVer;
import ir.lorvilor.www.meb_bank.model.input.InpLanteRia;
import ir.lorvilor.www.meb_bank.model.input.InpChqBookDtls;
import ir.lorvilor.www.meb_bank.model.input.InpChqConfirm;
import ir.lorvilor.www.meb_bank.model.input.InpChqInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpChqInquirySayad;
import ir.lorvilor.www.meb_bank.model.input.InpChqReceiversInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpChqTransferInquirySayad;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardDetail;
import ir.lorvilor.www.meb_bank.model.input.InpCrgCalc;
import ir.lorvilor.www.meb_bank.model.input.InpDeleteBen;
import ir.lorvilor.www.meb_bank.model.input.InpDeleteBenCard;
import ir.lorvilor.www.meb_bank.model.input.InpDraftDecide;
import ir.lorvilor.www.meb_bank.model.input.InpDrafts;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.input.InpFirebaseInfo;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardOtpForSecondPin;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardSendSms;
import ir.lorvilor.www.meb_bank.model.input.InpLoanDetailsPayment;
import ir.lorvilor.www.meb_bank.model.input.InpLogin;
import ir.lorvilor.www.meb_bank.model.input.InpMessage;
import ir.lorvilor.www.meb_bank.model.input.InpOpenBankUser;
import ir.lorvilor.www.meb_bank.model.input.InpPolInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpRemainingLimits;
import ir.lorvilor.www.meb_bank.model.input.InpSign;
import ir.lorvilor.www.meb_bank.model.input.InpSignDetail;
import ir.lorvilor.www.meb_bank.model.input.InpSignDetailsDocuments;
import ir.lorvilor.www.meb_bank.model.input.InpSummary;
import ir.lorvilor.www.meb_bank.model.input.InpTransaction;
import ir.lorvilor.www.meb_bank.model.input.InpTransactionReasonCode;
import ir.lorvilor.www.meb_bank.model.input.InpUpdateConfig;
import ir.lorvilor.www.meb_bank.model.input.InpValidate;
import ir.lorvilor.www.meb_bank.model.input.inner.InpAccountConfig;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutAccountDetail;
import ir.lorvilor.www.meb_bank.model.output.OutAddBen;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccounts;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsActivate;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiryResult;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgAction;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgLicense;
import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.model.output.OutBenInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexCartable;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexLeavesAndAccounts;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexLeavesPerBook;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexSignedList;
import ir.lorvilor.www.meb_bank.model.output.OutCheckAppVer;
import ir.lorvilor.www.meb_bank.model.output.OutChqBookDtls;
import ir.lorvilor.www.meb_bank.model.output.OutChqConfirm;
import ir.lorvilor.www.meb_bank.model.output.OutChqConfirmInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutChqInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutChqIssuerInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutChqReceiverInq;
import ir.lorvilor.www.meb_bank.model.output.OutChqTransferInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutCreditCardDetail;
import ir.lorvilor.www.meb_bank.model.output.OutCrgCalc;
import ir.lorvilor.www.meb_bank.model.output.OutDeleteBen;
import ir.lorvilor.www.meb_bank.model.output.OutDeleteBenCard;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDecide;
import ir.lorvilor.www.meb_bank.model.output.OutDrafts;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCodeSendOtp;
import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPayment;
import ir.lorvilor.www.meb_bank.model.output.OutLogin;
import ir.lorvilor.www.meb_bank.model.output.OutMessage;
import ir.lorvilor.www.meb_bank.model.output.OutMessageChq;
import ir.lorvilor.www.meb_bank.model.output.OutOpenBankUser;
import ir.lorvilor.www.meb_bank.model.output.OutPermissions;
import ir.lorvilor.www.meb_bank.model.output.OutPolInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutRemainingLimits;
import ir.lorvilor.www.meb_bank.model.output.OutSign;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetail;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetailsDocuments;
import ir.lorvilor.www.meb_bank.model.output.OutSummary;
import ir.lorvilor.www.meb_bank.model.output.OutTransaction;
import ir.lorvilor.www.meb_bank.model.output.OutTransactionReasonCode;
import ir.lorvilor.www.meb_bank.model.output.OutUpdateConfig;
import ir.lorvilor.www.meb_bank.model.output.OutValidate;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static members and is abstract, so it acts as a namespace of calls and is not
 * instantiated anywhere in this class.
 */
public abstract class BankApi {
    /**
     * Last account list. getAccounts serves it instead of making a request, and
     * enrichAdvocacyAccounts and enrichOrgInquiry match against it. This class only ever sets it
     * to null, in clearCache. While it is null, both enrich methods forward results without adding
     * anything.
     */
    public static OutAccount cachedAccount;
    /**
     * Beneficiary lists keyed by the type string passed to getBeneficiary. getBeneficiary creates
     * the map on first use, and clearCache drops the whole map.
     */
    public static HashMap<String, OutBenef> beneficiaryCache;

    /**
     * Sends an empty InpMessage. getPermissions and getChqMessages send the same empty model; only
     * the operation name and the output type differ.
     */
    public static void getMessages(Context context, ICallBack<OutMessage> callback) {
        ServerCallTask<InpMessage, OutMessage> task = new ServerCallTask<>(context, OutMessage.class, InpMessage.class, "getMessages", callback, false);
        InpMessage inp = new InpMessage();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    public static void getPermissions(Context context, ICallBack<OutPermissions> callback) {
        ServerCallTask<InpMessage, OutPermissions> task = new ServerCallTask<>(context, OutPermissions.class, InpMessage.class, "getPermissions_oauth", callback, false);
        InpMessage inp = new InpMessage();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * isIbSun is sent as the integer 1 or 0. tbl, id and indx go across unchanged.
     */
    public static void getSignDetails(Context context, String tbl, String id,boolean isIbSun, int indx, ICallBack<OutSignDetail> callback) {
        InpSignDetail inp = new InpSignDetail();
        inp.setId(id);
        inp.setIndx(indx);
        inp.setTbl(tbl);
        inp.setIsIbSun(isIbSun ? 1 : 0);
        ServerCallTask<InpSignDetail, OutSignDetail> task = new ServerCallTask<>(context, OutSignDetail.class, InpSignDetail.class, "getPichakSignDetails", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The tbl argument is what fills the request's id field. isIbSun maps to 1 or 0 as in
     * getSignDetails.
     */
    public static void getSignDetailsDocuments(Context context, String tbl, boolean isIbSun, ICallBack<OutSignDetailsDocuments> callback) {
        InpSignDetailsDocuments inp = new InpSignDetailsDocuments();
        inp.setId(tbl);
        inp.setIsIbSun(isIbSun ? 1 : 0);
        ServerCallTask<InpSignDetailsDocuments, OutSignDetailsDocuments> task = new ServerCallTask<>(context, OutSignDetailsDocuments.class, InpSignDetailsDocuments.class, "getSignDetailsDocuments", callback, false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The request carries no data: a new InpEmpty is created for each call.
     */
    public static void getSignedList(Context context, ICallBack<OutMidevexSignedList> callback) {
        ServerCallTask<InpEmpty, OutMidevexSignedList> task = new ServerCallTask<>(context, OutMidevexSignedList.class, InpEmpty.class, "getSignedList", callback, false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty());
    }

    /**
     * The account string is converted by AppHelper.toEnglishDigits before it is sent. The month
     * goes across as given.
     */
    public static void getSummary(Context context, String account, int month, ICallBack<OutSummary> callback) {
        InpSummary inp = new InpSummary();
        inp.setAccount(AppHelper.toEnglishDigits(context, account));
        inp.setMonth(month);
        ServerCallTask<InpSummary, OutSummary> task = new ServerCallTask<>(context, OutSummary.class, InpSummary.class, "getSummary", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    public static void getTransactionReasonCode(Context context, String type, ICallBack<OutTransactionReasonCode> callback) {
        InpTransactionReasonCode inp = new InpTransactionReasonCode();
        inp.setType(type);
        ServerCallTask<InpTransactionReasonCode, OutTransactionReasonCode> task = new ServerCallTask<>(context, OutTransactionReasonCode.class, InpTransactionReasonCode.class, "getTransactionReasonCode", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    public static void getTransactions(Context context,
                                       String account, String fromDate, String toDate, String lastTran, String type, String note,
                                       ICallBack<OutTransaction> callback) {
        InpTransaction inp = new InpTransaction();
        inp.setAccount(account);
        // A missing last-transaction key becomes an empty string, so a call with no key sends ""
        // rather than null. The other filters, account included, are passed as given.
        lastTran = lastTran == null ? "" : lastTran;
        inp.setLasttrankey(lastTran);
        inp.setFromDate(fromDate);
        inp.setToDate(toDate);
        inp.setType(type);
        inp.setNote(note);
        ServerCallTask<InpTransaction, OutTransaction> task = new ServerCallTask<>(context, OutTransaction.class, InpTransaction.class, "getTransactions", callback, false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }


    /**
     * After this, the next getAccounts finds no cache and goes to the server, and the next
     * getBeneficiary starts a new map. refreshAfterActivate calls it after a successful
     * activation.
     */
    public static void clearCache() {
        cachedAccount = null;
        beneficiaryCache = null;
    }

    /**
     * Sends an empty InpOpenBankUser and hands the answer straight to the caller's callback.
     */
    public static void checkOpenbankUser(Context context, ICallBack<OutOpenBankUser> callback) {
        ServerCallTask<InpOpenBankUser, OutOpenBankUser> task = new ServerCallTask<>(context, OutOpenBankUser.class, InpOpenBankUser.class, "isOpenbankUser", callback, false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpOpenBankUser());
    }

    /**
     * Callback step for an advocacy-accounts inquiry: before forwarding, it fills each result's
     * account type from the cached account with the same number. A null result, a null ErrorInfo
     * or an ErrorInfo holding an exception skips this step, and the pair is forwarded as received.
     */
    public static void enrichAdvocacyAccounts(ICallBack callback, OutAdvocacyAccountsInquiry outAdvocacyAccountsInquiry,
                                              ErrorInfo obj) {
        if (outAdvocacyAccountsInquiry == null || obj == null || obj.hasException()) {
            if (callback != null)
                callback.onResult(outAdvocacyAccountsInquiry, obj);
            return;
        }
        // Every result is compared with every cached account, and the loop does not stop at the
        // first match, so an account number listed twice in the cache takes the type of its last
        // entry. Example: result account "123" with three licenses, and a cached "123" whose type
        // description is X, ends with accountType X and activePlans "3". A result with no match
        // keeps both fields as they were.
        if (cachedAccount != null) {
            for (OutAdvocacyAccountsInquiryResult res : outAdvocacyAccountsInquiry.getResult())
                for (OutAccountInner a : cachedAccount.getResult())
                    if (!a.getAccountno().equals(res.getAccountNo()))
                        continue;
                    else {
                        res.setAccountType(a.getTypedesc());
                        res.setActivePlans(String.valueOf(res.getLicenses().length));
                    }
        }
        if (callback != null)
            callback.onResult(outAdvocacyAccountsInquiry, obj);
    }

    /**
     * Clears the caches only when the activation succeeded, then calls getAccounts with
     * refreshFromServer false and no callback. After a clear, that call finds no cache and
     * requests the list again. After a failure, an existing cache is still in place, so
     * getAccounts returns at once without a request. The original result and ErrorInfo are
     * forwarded in both cases.
     */
    public static void refreshAfterActivate(Context context, ICallBack callback, OutAdvocacyAccountsActivate outAdvocacyAccountsActivate,
                                            ErrorInfo obj) {
        if (outAdvocacyAccountsActivate != null && obj != null && !obj.hasException())
            clearCache();
        getAccounts(context, FeatureType.DEFAULT, false, false, null);
        if (callback != null)
            callback.onResult(outAdvocacyAccountsActivate, obj);
    }

    /**
     * Callback step for an organisation inquiry: for every license it builds a list of the cached
     * accounts that its actions name, each entry carrying the number, type, balance and action.
     * Invalid input is forwarded untouched, as in enrichAdvocacyAccounts.
     */
    public static void enrichOrgInquiry(ICallBack callback, OutAdvocacyAccountsOrgInquiry outAdvocacyAccountsOrgInquiry,
                                        ErrorInfo obj) {
        if (outAdvocacyAccountsOrgInquiry == null || obj == null || obj.hasException()) {
            if (callback != null)
                callback.onResult(outAdvocacyAccountsOrgInquiry, obj);
            return;
        }
        // Without cached accounts, no license gets a mapped list at all. When the cache exists but
        // nothing matches, the license gets an empty list instead.
        if (cachedAccount != null) {
            for (OutAdvocacyAccountsOrgInquiryInner res : outAdvocacyAccountsOrgInquiry.getResult())
                for (OutAdvocacyAccountsOrgLicense license : res.getLicense()) {
                    ArrayList<OutAdvocacyAccounts> accounts = new ArrayList<>();
                    // Set before the matches are added, so a license with no match gets an empty
                    // list.
                    license.setMapedAccounts(accounts);
                    // One entry is added for each combination of action, account number and
                    // matching cached account. Example: action A lists "1" and "2", action B lists
                    // "1", and only "1" is cached. The result is two entries for "1", one with A's
                    // action and one with B's; "2" adds nothing.
                    for (OutAdvocacyAccountsOrgAction act : license.getActions())
                        for (String accNum : act.getAccountNumbers())
                            for (OutAccountInner cacheAcc : cachedAccount.getResult())
                                if (cacheAcc.getAccountno().equals(accNum)) {
                                    OutAdvocacyAccounts advacc = new OutAdvocacyAccounts();
                                    advacc.setAccountNumber(accNum);
                                    advacc.setAccountType(cacheAcc.getTypedesc());
                                    advacc.setBalance(cacheAcc.getBalance());
                                    advacc.setAction(act.getAction());
                                    accounts.add(advacc);
                                }
                }
        }
        if (callback != null)
            callback.onResult(outAdvocacyAccountsOrgInquiry, obj);
    }

    /**
     * Callback step for a leaves-per-book result. On success it waits for the account list and
     * delivers leaves, schema and accounts together in one OutMidevexLeavesAndAccounts. On
     * failure, or with a null result or ErrorInfo, the callback gets an empty
     * OutMidevexLeavesAndAccounts with the received ErrorInfo, and no accounts are fetched.
     */
    public static void loadMidevexLeaves(Context context, ICallBack callback, OutMidevexLeavesPerBook outMidevexLeavesPerBook, ErrorInfo obj) {
        if (outMidevexLeavesPerBook != null && obj != null && !obj.hasException()) {
            // refreshFromServer and getSubCards are both false, so any cached list answers at
            // once, and a request is made only when nothing is cached. The account fetch runs even
            // when callback is null; its result is then dropped.
            getAccounts(context, FeatureType.DEFAULT, false, false, (result, obj2) -> {
                if (callback != null) {
                    OutMidevexLeavesAndAccounts out = new OutMidevexLeavesAndAccounts();
                    out.setLeaves(outMidevexLeavesPerBook.getResult().getLeaves());
                    out.setSchema(outMidevexLeavesPerBook.getResult().getSchema());
                    // The result is the account list as delivered; a failed account fetch passes
                    // on its own ErrorInfo, else the leaves' one goes on.
                    out.setAccounts(result);
                    callback.onResult(out, obj2.hasException() ? obj2 : obj);
                }
            });
            // Returning here stops the failure branch below from also answering the callback.
            return;
        }
        if (callback != null)
            callback.onResult(new OutMidevexLeavesAndAccounts(), obj);
    }

    /**
     * The account is sent without digit conversion.
     */
    public static void getLoanDetailsPayment(Context context, String account, ICallBack<OutLoanDetailsPayment> callback) {
        InpLoanDetailsPayment inp = new InpLoanDetailsPayment();
        inp.setAccount(account);
        ServerCallTask<InpLoanDetailsPayment, OutLoanDetailsPayment> task = new ServerCallTask<>(context, OutLoanDetailsPayment.class, InpLoanDetailsPayment.class, "loanDetailsPayment", callback, false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The account is digit-converted as in getSummary before it is placed in the request.
     */
    public static void getAccountDetail(Context context, String account, ICallBack<OutAccountDetail> callback) {
        InpAccountDetail inp = new InpAccountDetail();
        inp.setAccount(AppHelper.toEnglishDigits(context, account));
        ServerCallTask<InpAccountDetail, OutAccountDetail> task = new ServerCallTask<>(context, OutAccountDetail.class, InpAccountDetail.class, "getAccountDetail", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }


    /**
     * The pol argument is sent as the request's reference id.
     */
    public static void getPolInquiry(Context context, String pol, ICallBack<OutPolInquiry> callback) {
        InpPolInquiry inp = new InpPolInquiry();
        inp.setReferenceId(pol);
        ServerCallTask<InpPolInquiry, OutPolInquiry> task = new ServerCallTask<>(context, OutPolInquiry.class, InpPolInquiry.class, "polInquiry", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Both account and mobileNo are digit-converted, and mobileNo fills the dest field.
     */
    public static void getRemainingLimits(Context context, String type, String account, String mobileNo, ICallBack<OutRemainingLimits> callback) {
        InpRemainingLimits inp = new InpRemainingLimits();
        inp.setType(type);
        inp.setAccount(AppHelper.toEnglishDigits(context,account));
        inp.setDest(AppHelper.toEnglishDigits(context,mobileNo));
        ServerCallTask<InpRemainingLimits, OutRemainingLimits> task = new ServerCallTask<>(context, OutRemainingLimits.class, InpRemainingLimits.class, "remainingLimits", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * pol becomes the reference number. Unlike sendOtpGiftCardForSecondPin, nothing here is
     * encrypted.
     */
    public static void sendOtpGiftCard(Context context, String pol, ICallBack<OutGiftCodeSendOtp> callback) {
        InpGiftCardSendSms inp = new InpGiftCardSendSms();
        inp.setReferenceNo(pol);
        ServerCallTask<InpGiftCardSendSms, OutGiftCodeSendOtp> task = new ServerCallTask<>(context, OutGiftCodeSendOtp.class, InpGiftCardSendSms.class, "sendOtpGiftCard", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The second PIN is encrypted with CryptoUtils.encryptWithDefaultKey, and only the encrypted
     * value is placed in the input model.
     */
    public static void sendOtpGiftCardForSecondPin(Context context, String pol, String secondPin, ICallBack<OutGiftCodeSendOtp> callback) {
        InpGiftCardOtpForSecondPin inp = new InpGiftCardOtpForSecondPin();
        inp.setReferenceNo(pol);
        inp.setSecondPin(CryptoUtils.encryptWithDefaultKey(context,secondPin));
        ServerCallTask<InpGiftCardOtpForSecondPin, OutGiftCodeSendOtp> task = new ServerCallTask<>(context, OutGiftCodeSendOtp.class, InpGiftCardOtpForSecondPin.class, "sendOtpGiftCardForSecondPin", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The caller's array is set directly as the request's accounts.
     */
    public static void updateConfig(Context context, InpAccountConfig[] accounts, ICallBack<OutUpdateConfig> callback) {
        InpUpdateConfig config = new InpUpdateConfig();
        config.setAccounts(accounts);
        ServerCallTask<InpUpdateConfig, OutUpdateConfig> task = new ServerCallTask<>(context, OutUpdateConfig.class, InpUpdateConfig.class, "updateConfig", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, config);
    }

    /**
     * type, title and ben go into the fields of the same names unchanged.
     */
    public static void addBeneficiary(Context context, String type, String title, String ben, ICallBack<OutAddBen> callback) {
        InpAddBen inp = new InpAddBen();
        inp.setType(type);
        inp.setTitle(title);
        inp.setBen(ben);
        ServerCallTask<InpAddBen, OutAddBen> task = new ServerCallTask<>(context, OutAddBen.class, InpAddBen.class, "addBenef", callback, false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The type argument fills the from field, and f fills dest.
     */
    public static void getBenInquiry(Context context, String type, String f, ICallBack<OutBenInquiry> callback) {
        InpBenInquiry inp = new InpBenInquiry();
        inp.setFrom(type);
        inp.setDest(f);
        ServerCallTask<InpBenInquiry, OutBenInquiry> task = new ServerCallTask<>(context, OutBenInquiry.class, InpBenInquiry.class, "benInquiry", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The pass is encrypted with CryptoUtils before it goes into the request, together with the
     * grant code, table and status.
     */
    public static void changeStatus(Context context, String grantCode, String tbl, String status, String pass, ICallBack<OutSign> callback) {
        InpChangeStatusOauth inp = new InpChangeStatusOauth();
        inp.setGrantCode(grantCode);
        inp.setTbl(tbl);
        inp.setStatus(status);
        inp.setPass(CryptoUtils.encryptWithDefaultKey(context, pass));
        ServerCallTask<InpChangeStatusOauth, OutSign> task = new ServerCallTask<>(context, OutSign.class, InpChangeStatusOauth.class, "changeStatus_oauth", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Unlike the other calls, this one uses the constructor that takes HashType.S_HASH and no
     * trailing flag. A new random UUID is sent as the device id on each call, so repeated checks
     * carry different ids.
     */
    public static void checkAppVersion(Context context, String platform, String version, String os_version, ICallBack<OutCheckAppVer> cb) {
        InpCheckAppVer inp = new InpCheckAppVer();
        inp.setPlatform(platform);
        inp.setVersion(version);
        inp.setOs_version(os_version);
        inp.setDeviceId(AppHelper.randomUuid());
        ServerCallTask<InpCheckAppVer, OutCheckAppVer> task = new ServerCallTask<>(context, HashType.S_HASH, OutCheckAppVer.class, InpCheckAppVer.class, "checkAppVer", cb);
        // skipDefaults is a field on the task, so it has to be set before executeOnExecutor hands
        // the task to the executor.
        task.skipDefaults = true;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The caller's InpChqConfirm is changed in place: its pass is overwritten with the encrypted
     * OTP, so reusing the object later sends that encrypted value.
     */
    public static void confirmChq(Context context, InpChqConfirm inp, String otp, ICallBack<OutChqConfirm> cb) {
        inp.setPass(CryptoUtils.encryptWithDefaultKey(context, otp));
        ServerCallTask<InpChqConfirm, OutChqConfirm> task = new ServerCallTask<>(context, OutChqConfirm.class, InpChqConfirm.class, "chqConfirm", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Forwards the caller's input model as it is, with no conversion or encryption.
     */
    public static void getChqReceiverInquiry(Context context, InpChqReceiversInquiry inp, ICallBack<OutChqReceiverInq> cb) {
        ServerCallTask<InpChqReceiversInquiry, OutChqReceiverInq> task = new ServerCallTask<>(context, OutChqReceiverInq.class, InpChqReceiversInquiry.class, "chqReceiverInquiry", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Builds the same InpSign as doSign, with id, approval, table, encrypted OTP and isIbSun as 1
     * or 0, but sends it to the chqSign operation.
     */
    public static void chqSign(Context context, Long id, String tbl, boolean approve, String otp,boolean isIbSun, ICallBack<OutSign> callback) {
        InpSign inp = new InpSign();
        inp.setId(id);
        inp.setApprove(approve);
        inp.setTbl(tbl);

        inp.setPass(CryptoUtils.encryptWithDefaultKey(context, otp));
        inp.setIsIbSun(isIbSun ? 1 : 0);
        ServerCallTask<InpSign, OutSign> task = new ServerCallTask<>(context, OutSign.class, InpSign.class, "chqSign", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Only the CrgType's getValue() goes into the request. type must not be null, because it is
     * dereferenced before any task is created.
     */
    public static void getCrgCalc(Context context, CrgType type, ICallBack<OutCrgCalc> cb) {
        InpCrgCalc inp = new InpCrgCalc();
        inp.setCrgType(type.getValue());
        ServerCallTask<InpCrgCalc, OutCrgCalc> task = new ServerCallTask<>(context, OutCrgCalc.class, InpCrgCalc.class, "crgCalc", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The draft id and the approve decision are sent together with the OTP encrypted by
     * CryptoUtils.
     */
    public static void decideDraft(Context context, int id, boolean approve, String otp, ICallBack<OutDraftDecide> cb) {
        InpDraftDecide inp = new InpDraftDecide();
        inp.setDraftId(id);
        inp.setDecision(approve);
        inp.setPass(CryptoUtils.encryptWithDefaultKey(context, otp));
        ServerCallTask<InpDraftDecide, OutDraftDecide> task = new ServerCallTask<>(context, OutDraftDecide.class, InpDraftDecide.class, "decideOnServiceDraft", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * type and key are sent unchanged as the request's type and ben fields.
     */
    public static void deleteBeneficiary(Context context, String type, String key, ICallBack<OutDeleteBen> cb) {
        InpDeleteBen inp = new InpDeleteBen();
        inp.setType(type);
        inp.setBen(key);
        ServerCallTask<InpDeleteBen, OutDeleteBen> task = new ServerCallTask<>(context, OutDeleteBen.class, InpDeleteBen.class, "deleteBenef", cb, false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The caller's callback is wrapped in DeleteBenCardCallBack, so the result reaches cb through
     * that wrapper rather than directly.
     */
    public static void deleteBenCard(Context context, String benCard, ICallBack<OutDeleteBenCard> cb) {
        InpDeleteBenCard inp = new InpDeleteBenCard();
        inp.setCard(benCard);
        ServerCallTask<InpDeleteBenCard, OutDeleteBenCard> task = new ServerCallTask<>(context, OutDeleteBenCard.class, InpDeleteBenCard.class, "deleteBenCard", new DeleteBenCardCallBack(cb), true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Builds the login request from three static AppHelper fields, the device model and
     * ANDROID_ID. The password passes through AppHelper.encryptText rather than CryptoUtils, and
     * the request is sent with HashType.HASH.
     */
    public static void doLogin(Context context, String pass, ICallBack<OutLogin> callBack) {
        InpLogin inp = new InpLogin();
        inp.setPlatform(AppHelper.statusText);
        inp.setVersion(AppHelper.pendingAction);
        inp.setOs_version(AppHelper.logTag);
        try {
            String manufacturer = android.os.Build.MANUFACTURER;
            String model = android.os.Build.MODEL;
            // If MODEL already begins with MANUFACTURER, MODEL is used alone; otherwise the two
            // are joined. Example: MANUFACTURER "google" and MODEL "Pixel 7" give
            // capitalizeWords("google") followed by " Pixel 7". startsWith is case-sensitive, so a
            // model beginning "Samsung" from manufacturer "samsung" still gets both.
            String result = model.startsWith(manufacturer) ? AppHelper.capitalizeWords(model) : AppHelper.capitalizeWords(manufacturer) + " " + model;
            inp.setModel(result);
        } catch (Exception e) {
            // A failure here is only printed, and the model stays unset; the login request is
            // still sent.
            e.printStackTrace();
        }
        try {
            inp.setUniqueId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            // As with the model, a failure to read ANDROID_ID leaves the unique id unset without
            // stopping the login.
            e.printStackTrace();
        }
        inp.setLocalPass(AppHelper.encryptText(pass));
        ServerCallTask<InpLogin, OutLogin> task = new ServerCallTask<>(context, HashType.HASH, OutLogin.class, InpLogin.class, "doLogin", callBack, false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The OTP is encrypted with CryptoUtils, and isIbSun is sent as 1 or 0, before the request
     * goes to the doSign operation.
     */
    public static void doSign(Context context, Long id, String tbl, boolean approve, String otp,boolean isIbSun, ICallBack<OutSign> callback) {
        InpSign inp = new InpSign();
        inp.setId(id);
        inp.setApprove(approve);
        inp.setTbl(tbl);
        inp.setPass(CryptoUtils.encryptWithDefaultKey(context, otp));
        inp.setIsIbSun(isIbSun ? 1 : 0);
        ServerCallTask<InpSign, OutSign> task = new ServerCallTask<>(context, OutSign.class, InpSign.class, "doSign", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The number is sent as given in the dest field, without the digit conversion that
     * getRemainingLimits applies. validateIban below also forwards here.
     */
    public static void doValidate(Context context, String mobileNo, ICallBack<OutValidate> callback) {
        InpValidate inp = new InpValidate();
        inp.setDest(mobileNo);
        ServerCallTask<InpValidate, OutValidate> task = new ServerCallTask<>(context, OutValidate.class, InpValidate.class, "doValidate", callback, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Sends an empty InpDrafts; a new one is created for each call.
     */
    public static void getDraftList(Context context, ICallBack<OutDrafts> cb) {
        ServerCallTask<InpDrafts, OutDrafts> task = new ServerCallTask<>(context, OutDrafts.class, InpDrafts.class, "draftList", cb, false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpDrafts());
    }

    public static void sendFirebaseInfo(Context context, String token, ICallBack<OutBase> cb) {
        InpFirebaseInfo inp = new InpFirebaseInfo();
        // A null token is replaced by an empty string, so the request carries a string token in
        // both branches.
        if (token == null) {
            inp.setToken("");
        } else {
            inp.setToken(token);
        }
        ServerCallTask<InpFirebaseInfo, OutBase> task = new ServerCallTask<>(context, OutBase.class, InpFirebaseInfo.class, "firebaseInfo", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Serves the cached account list when it is usable. Unless refreshFromServer is true, a usable
     * cache means no request is made.
     */
    public static void getAccounts(Context context, FeatureType featureType, boolean refreshFromServer, boolean getSubCards, ICallBack<OutAccount> callback) {
        InpAccount inp = new InpAccount();
        inp.setFeatureType(featureType.getValue());
        OutAccount cached = cachedAccount;
        // The cache only counts when it holds sub cards or none were asked for
        boolean isCached = cached != null && (!getSubCards || cached.getSubCards() != null);
        // On a hit, the callback gets the cached list with a new ErrorInfo right away. Example:
        // cache present, getSubCards false, refreshFromServer true: the cached copy is delivered
        // and a getAccounts request still goes out. Example: cache present but its getSubCards()
        // null while getSubCards is true: nothing is delivered here, and the request is made.
        if (isCached) {
            if (callback != null) {
                ErrorInfo obj = new ErrorInfo();
                callback.onResult(cached, obj);
            }
            if (!refreshFromServer)
                return;
        }
        // AccountCallback receives the caller's callback, whether a cached copy was just offered,
        // the sub-card flag and the context.
        ServerCallTask<InpAccount, OutAccount> task = new ServerCallTask<>(context, OutAccount.class, InpAccount.class, "getAccounts", new AccountCallback(callback, isCached, getSubCards, context), true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }


    /**
     * Unlike getAccounts, a cache hit never stops the request: the cached list goes to the
     * callback first, and a server call follows on every call. callback must be non-null when the
     * type is cached, because it is called directly.
     */
    public static void getBeneficiary(Context context, String tye, Integer from, ICallBack<OutBenef> callback) {
        if (beneficiaryCache == null) {
            beneficiaryCache = new HashMap<>();
        }
        OutBenef cached = beneficiaryCache.get(tye);
        InpBenef inp = new InpBenef();
        inp.setType(tye);
        // A null start index is sent as 0.
        inp.setIndex(from == null ? 0 : from);
        boolean isCached = false;
        if (cached != null) {
            isCached = true;
            callback.onResult(cached, new ErrorInfo());
        }
        // BenefCallback receives the type key, the caller's callback and the cache-hit flag.
        ServerCallTask<InpBenef, OutBenef> task = new ServerCallTask<>(context, OutBenef.class, InpBenef.class, "getBeneficiary", new BenefCallback(tye, callback, isCached), false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The account is digit-converted; chequeMedia is sent as given.
     */
    public static void getChqBookDtls(Context context, String account, int chequeMedia, ICallBack<OutChqBookDtls> cb) {
        InpChqBookDtls inp = new InpChqBookDtls();
        inp.setAccount(AppHelper.toEnglishDigits(context, account));
        inp.setChequeMedia(chequeMedia);
        ServerCallTask<InpChqBookDtls, OutChqBookDtls> task = new ServerCallTask<>(context, OutChqBookDtls.class, InpChqBookDtls.class, "getChqBookDtls", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * filters is the first parameter here, where the other calls start with context. The array is
     * set on the request as given.
     */
    public static void getCartable(int[] filters, Context context, ICallBack<OutMidevexCartable> cb) {
        InpLanteRia inp = new InpLanteRia();
        inp.setFilters(filters);
        ServerCallTask<InpLanteRia, OutMidevexCartable> task = new ServerCallTask<>(context, OutMidevexCartable.class, InpLanteRia.class, "getCartable", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Uses the same input model as getChqIssuerInquiry; only the operation name and the output
     * type differ.
     */
    public static void getChqConfirmInquiry(Context context, String sayadId, ICallBack<OutChqConfirmInquiry> cb) {
        InpChqInquirySayad inp = new InpChqInquirySayad();
        inp.setSayadId(AppHelper.toEnglishDigits(context, sayadId));
        ServerCallTask<InpChqInquirySayad, OutChqConfirmInquiry> task = new ServerCallTask<>(context, OutChqConfirmInquiry.class, InpChqInquirySayad.class, "getChqConfirmInquiry", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * All three identifiers pass through toEnglishDigits before they are sent.
     */
    public static void getChqInquiry(Context context, String account, String series, String serial, ICallBack<OutChqInquiry> cb) {
        InpChqInquiry inp = new InpChqInquiry();
        inp.setAccount(AppHelper.toEnglishDigits(context, account));
        inp.setSeries(AppHelper.toEnglishDigits(context, series));
        inp.setSerial(AppHelper.toEnglishDigits(context, serial));
        ServerCallTask<InpChqInquiry, OutChqInquiry> task = new ServerCallTask<>(context, OutChqInquiry.class, InpChqInquiry.class, "getChqInquiry", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    public static void getChqIssuerInquiry(Context context, String sayadId, ICallBack<OutChqIssuerInquiry> cb) {
        InpChqInquirySayad inp = new InpChqInquirySayad();
        inp.setSayadId(AppHelper.toEnglishDigits(context, sayadId));
        ServerCallTask<InpChqInquirySayad, OutChqIssuerInquiry> task = new ServerCallTask<>(context, OutChqIssuerInquiry.class, InpChqInquirySayad.class, "getChqIssuerInquiry", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Reuses the empty InpMessage from getMessages with a different operation name and output
     * type.
     */
    public static void getChqMessages(Context context, ICallBack<OutMessageChq> callback) {
        ServerCallTask<InpMessage, OutMessageChq> task = new ServerCallTask<>(context, OutMessageChq.class, InpMessage.class, "getChqMessages", callback, false);
        InpMessage inp = new InpMessage();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * Both the Sayad id and the status flag pass through toEnglishDigits before they are sent.
     */
    public static void getChqTransferInquiry(Context context, String sayadId, String justStatus, ICallBack<OutChqTransferInquiry> cb) {
        InpChqTransferInquirySayad inp = new InpChqTransferInquirySayad();
        inp.setSayadId(AppHelper.toEnglishDigits(context, sayadId));
        inp.setJustStatus(AppHelper.toEnglishDigits(context, justStatus + ""));
        ServerCallTask<InpChqTransferInquirySayad, OutChqTransferInquiry> task = new ServerCallTask<>(context, OutChqTransferInquiry.class, InpChqTransferInquirySayad.class, "getChqTransferInquiry", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /**
     * The card number and the statement flag are sent without digit conversion.
     */
    public static void getCreditCardDetails(Context context, String cardNumber, String statementFlag, ICallBack<OutCreditCardDetail> cb) {
        InpCreditCardDetail inp = new InpCreditCardDetail();
        inp.setCardNumber(cardNumber);
        inp.setStatementFlag(statementFlag);
        ServerCallTask<InpCreditCardDetail, OutCreditCardDetail> task = new ServerCallTask<>(context, OutCreditCardDetail.class, InpCreditCardDetail.class, "getCreditCardDetails", cb, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    // Other names the screens use for the calls above.
    public static void calcCrg(Context context, CrgType type, ICallBack<OutCrgCalc> cb) { getCrgCalc(context, type, cb); }
    public static void chequeConfirmInquiry(Context context, String sayadId, ICallBack<OutChqConfirmInquiry> cb) { getChqConfirmInquiry(context, sayadId, cb); }
    public static void chequeIssuerInquiry(Context context, String sayadId, ICallBack<OutChqIssuerInquiry> cb) { getChqIssuerInquiry(context, sayadId, cb); }
    /**
     * Follows the same cache rules as getAccounts, because it only forwards there.
     */
    public static void fetchAccounts(Context context, FeatureType featureType, boolean refreshFromServer, boolean getSubCards, ICallBack<OutAccount> callback) { getAccounts(context, featureType, refreshFromServer, getSubCards, callback); }
    /**
     * Forwards a received leaves result and ErrorInfo to loadMidevexLeaves unchanged, with the
     * same success and failure handling.
     */
    public static void getLeavesPerBook(Context context, ICallBack callback, OutMidevexLeavesPerBook outMidevexLeavesPerBook, ErrorInfo obj) { loadMidevexLeaves(context, callback, outMidevexLeavesPerBook, obj); }
    public static void inquireChequeReceivers(Context context, InpChqReceiversInquiry inp, ICallBack<OutChqReceiverInq> cb) { getChqReceiverInquiry(context, inp, cb); }
    public static void polInquiry(Context context, String pol, ICallBack<OutPolInquiry> callback) { getPolInquiry(context, pol, callback); }
    /**
     * The IBAN goes into the dest field, which doValidate fills from its mobileNo parameter.
     */
    public static void validateIban(Context context, String iban, ICallBack<OutValidate> callback) { doValidate(context, iban, callback); }
}
