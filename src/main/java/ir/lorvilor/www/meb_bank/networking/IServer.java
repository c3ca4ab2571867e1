/*
 * Declares the networking layer's request operations as one interface of abstract methods, so any
 * implementing class must supply every one of them. Almost every method takes a single request
 * object from model.input and returns a single response object from model.output directly, with no
 * callback or listener parameter. The exceptions are setRootUrl, which takes a String and returns
 * nothing; doGetCaptcha, which takes a String and returns an android.media.Image; and
 * getSignAppLink, which takes no argument. Many input and output classes are shared by several
 * methods, so changing one model class affects every operation that uses it. Nothing declared here
 * fixes an order of calls.
 */
package ir.lorvilor.www.meb_bank.networking;

import android.media.Image;

import ir.lorvilor.www.meb_bank.model.input.InpAccount;
import ir.lorvilor.www.meb_bank.model.input.InpAccountDetail;
import ir.lorvilor.www.meb_bank.model.input.InpAddBen;
import ir.lorvilor.www.meb_bank.model.input.InpAdvocacyAccountActivate;
import ir.lorvilor.www.meb_bank.model.input.InpAdvocacyAccountDeactivate;
import ir.lorvilor.www.meb_bank.model.input.InpAdvocacyAccountReceipt;
import ir.lorvilor.www.meb_bank.model.input.InpBenInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpBenef;
import ir.lorvilor.www.meb_bank.model.input.InpBillPay;
import ir.lorvilor.www.meb_bank.model.input.InpBillValidate;
import ir.lorvilor.www.meb_bank.model.input.InpBlockCard;
import ir.lorvilor.www.meb_bank.model.input.InpBonCardTransactions;
import ir.lorvilor.www.meb_bank.model.input.InpBranchAtm;
import ir.lorvilor.www.meb_bank.model.input.InpC2c;
import ir.lorvilor.www.meb_bank.model.input.InpCAProfileInfo;
import ir.lorvilor.www.meb_bank.model.input.InpCardValidate;
import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;
import ir.lorvilor.www.meb_bank.model.input.InpCcy;
import ir.lorvilor.www.meb_bank.model.input.InpMidevexChequeBookIssue;
import ir.lorvilor.www.meb_bank.model.input.InpMidevexChequeBookIssueInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpMidevexOwnerChequeStatus;
import ir.lorvilor.www.meb_bank.model.input.InpChangeCardFirstPin;
import ir.lorvilor.www.meb_bank.model.input.InpChangeLocalPass;
import ir.lorvilor.www.meb_bank.model.input.InpChangePin;
import ir.lorvilor.www.meb_bank.model.input.InpChangeStatusOauth;
import ir.lorvilor.www.meb_bank.model.input.InpChangeTranPass;
import ir.lorvilor.www.meb_bank.model.input.InpCheckAppVer;
import ir.lorvilor.www.meb_bank.model.input.InpCheckTranPass;
import ir.lorvilor.www.meb_bank.model.input.InpChequeBook;
import ir.lorvilor.www.meb_bank.model.input.InpLanteRia;
import ir.lorvilor.www.meb_bank.model.input.InpChqAcceptOtherBanks;
import ir.lorvilor.www.meb_bank.model.input.InpChqBookDtls;
import ir.lorvilor.www.meb_bank.model.input.InpChqConfirm;
import ir.lorvilor.www.meb_bank.model.input.InpChqInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpChqInquirySayad;
import ir.lorvilor.www.meb_bank.model.input.InpChqInquirySyd;
import ir.lorvilor.www.meb_bank.model.input.InpChqReceiversInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpChqStatus;
import ir.lorvilor.www.meb_bank.model.input.InpChqTransfer;
import ir.lorvilor.www.meb_bank.model.input.InpChqTransferGiveBack;
import ir.lorvilor.www.meb_bank.model.input.InpChqTransferInquirySayad;
import ir.lorvilor.www.meb_bank.model.input.InpChqdtls;
import ir.lorvilor.www.meb_bank.model.input.InpConfig;
import ir.lorvilor.www.meb_bank.model.input.InpConfirmSms;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardDetail;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.input.InpCrgCalc;
import ir.lorvilor.www.meb_bank.model.input.InpDeleteBen;
import ir.lorvilor.www.meb_bank.model.input.InpDeleteBenCard;
import ir.lorvilor.www.meb_bank.model.input.InpDraft;
import ir.lorvilor.www.meb_bank.model.input.InpDraftDecide;
import ir.lorvilor.www.meb_bank.model.input.InpDraftHistory;
import ir.lorvilor.www.meb_bank.model.input.InpDrafts;
import ir.lorvilor.www.meb_bank.model.input.InpDynamicInfoInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.input.InpFinishSignNeededProcess;
import ir.lorvilor.www.meb_bank.model.input.InpFirebaseInfo;
import ir.lorvilor.www.meb_bank.model.input.InpGetSecurityQuestions;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardCategoryDetail;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardChangeStatus;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardIssue;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardIssueHistoryDetail;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardLastStatement;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardModifyMobileNumber;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardModifyScheduledSms;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardOtpForSecondPin;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardReceive;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardSendSms;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardSetSecondPin;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardStatement;
import ir.lorvilor.www.meb_bank.model.input.InpHarim;
import ir.lorvilor.www.meb_bank.model.input.InpInactivePin2;
import ir.lorvilor.www.meb_bank.model.input.InpIsSatna;
import ir.lorvilor.www.meb_bank.model.input.InpIsSejam;
import ir.lorvilor.www.meb_bank.model.input.InpIsSejamChangeSheba;
import ir.lorvilor.www.meb_bank.model.input.InpLoanCalc;
import ir.lorvilor.www.meb_bank.model.input.InpLoanDetailsPayment;
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;
import ir.lorvilor.www.meb_bank.model.input.InpLogin;
import ir.lorvilor.www.meb_bank.model.input.InpMessage;
import ir.lorvilor.www.meb_bank.model.input.InpMobileTransHist;
import ir.lorvilor.www.meb_bank.model.input.InpMobileTransTracking;
import ir.lorvilor.www.meb_bank.model.input.InpOpenBankUser;
import ir.lorvilor.www.meb_bank.model.input.InpPayForCert;
import ir.lorvilor.www.meb_bank.model.input.InpPolInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpPolPayRegister;
import ir.lorvilor.www.meb_bank.model.input.InpRegister;
import ir.lorvilor.www.meb_bank.model.input.InpRemainingLimits;
import ir.lorvilor.www.meb_bank.model.input.InpSamatInquiry;
import ir.lorvilor.www.meb_bank.model.input.InpSecurityQuestions;
import ir.lorvilor.www.meb_bank.model.input.InpSejamShebaOtp;
import ir.lorvilor.www.meb_bank.model.input.InpSetCardSecondPin;
import ir.lorvilor.www.meb_bank.model.input.InpSign;
import ir.lorvilor.www.meb_bank.model.input.InpSignDetail;
import ir.lorvilor.www.meb_bank.model.input.InpSignDetailsDocuments;
import ir.lorvilor.www.meb_bank.model.input.InpSummary;
import ir.lorvilor.www.meb_bank.model.input.InpTranDetails;
import ir.lorvilor.www.meb_bank.model.input.InpTransaction;
import ir.lorvilor.www.meb_bank.model.input.InpTransactionReasonCode;
import ir.lorvilor.www.meb_bank.model.input.InpTransfer;
import ir.lorvilor.www.meb_bank.model.input.InpUpdateConfig;
import ir.lorvilor.www.meb_bank.model.input.InpUpdateTranDetails;
import ir.lorvilor.www.meb_bank.model.input.InpValidate;
import ir.lorvilor.www.meb_bank.model.input.InpValidateCreditCard;
import ir.lorvilor.www.meb_bank.model.input.InpValidateCreditPay;
import ir.lorvilor.www.meb_bank.model.input.InpValidateLoan;
import ir.lorvilor.www.meb_bank.model.input.InputIssueCertificateByTrackingCode;
import ir.lorvilor.www.meb_bank.model.input.InputReceivedCertConfirmation;
import ir.lorvilor.www.meb_bank.model.input.InputRequestApprove;
import ir.lorvilor.www.meb_bank.model.input.InputRequestRegisterInfo;
import ir.lorvilor.www.meb_bank.model.input.InputSendValidationInfo;
import ir.lorvilor.www.meb_bank.model.input.inner.InpChequeSubmitInner;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutAccountDetail;
import ir.lorvilor.www.meb_bank.model.output.OutAddBen;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsActivate;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsReceipt;
import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.model.output.OutBenInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.model.output.OutBillPay;
import ir.lorvilor.www.meb_bank.model.output.OutBillValidate;
import ir.lorvilor.www.meb_bank.model.output.OutBlockCard;
import ir.lorvilor.www.meb_bank.model.output.OutBonCardTransactions;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesCustomerInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutBranchAtm;
import ir.lorvilor.www.meb_bank.model.output.OutC2c;
import ir.lorvilor.www.meb_bank.model.output.OutCardValidate;
import ir.lorvilor.www.meb_bank.model.output.OutCcPayment;
import ir.lorvilor.www.meb_bank.model.output.OutCcy;
import ir.lorvilor.www.meb_bank.model.output.OutCertificateLog;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexActivation;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexCartable;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexChequeBookIssueInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexChequeBookIssueRequests;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexLeavesPerBook;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexOwnerChequeStatus;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexSignedList;
import ir.lorvilor.www.meb_bank.model.output.OutChangePin;
import ir.lorvilor.www.meb_bank.model.output.OutChangeTranPass;
import ir.lorvilor.www.meb_bank.model.output.OutCheckAppVer;
import ir.lorvilor.www.meb_bank.model.output.OutChequeBook;
import ir.lorvilor.www.meb_bank.model.output.OutChqAcceptOtherBanks;
import ir.lorvilor.www.meb_bank.model.output.OutChqBookDtls;
import ir.lorvilor.www.meb_bank.model.output.OutChqConfirm;
import ir.lorvilor.www.meb_bank.model.output.OutChqConfirmInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutChqInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutChqIssuerInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutChqReceiverInq;
import ir.lorvilor.www.meb_bank.model.output.OutChqStatus;
import ir.lorvilor.www.meb_bank.model.output.OutChqSubmit;
import ir.lorvilor.www.meb_bank.model.output.OutChqTransfer;
import ir.lorvilor.www.meb_bank.model.output.OutChqTransferInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutChqdtls;
import ir.lorvilor.www.meb_bank.model.output.OutConfig;
import ir.lorvilor.www.meb_bank.model.output.OutConfirmSms;
import ir.lorvilor.www.meb_bank.model.output.OutCreditCardDetail;
import ir.lorvilor.www.meb_bank.model.output.OutCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.OutCrgCalc;
import ir.lorvilor.www.meb_bank.model.output.OutDeleteBen;
import ir.lorvilor.www.meb_bank.model.output.OutDeleteBenCard;
import ir.lorvilor.www.meb_bank.model.output.OutDistributors;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDecide;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetail;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetailsAcctToCard;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetailsCrBchTr;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetailsCrPayaBch;
import ir.lorvilor.www.meb_bank.model.output.OutDraftDetailsDefault;
import ir.lorvilor.www.meb_bank.model.output.OutDraftHistory;
import ir.lorvilor.www.meb_bank.model.output.OutDrafts;
import ir.lorvilor.www.meb_bank.model.output.OutDynamicInfoInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutFinishSignNeededProcess;
import ir.lorvilor.www.meb_bank.model.output.OutGetAllMobileCert;
import ir.lorvilor.www.meb_bank.model.output.OutGetCAList;
import ir.lorvilor.www.meb_bank.model.output.OutGetCAProfileInfo;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardBalance;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardChangeStatus;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardGetAllReceived;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardLastStatement;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardReceive;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCodeSendOtp;
import ir.lorvilor.www.meb_bank.model.output.OutInactivePin2;
import ir.lorvilor.www.meb_bank.model.output.OutIsSatna;
import ir.lorvilor.www.meb_bank.model.output.OutIsSejam;
import ir.lorvilor.www.meb_bank.model.output.OutIsSentForHamoon;
import ir.lorvilor.www.meb_bank.model.output.OutIssueCertByTrackingCode;
import ir.lorvilor.www.meb_bank.model.output.OutLoanCalc;
import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPayment;
import ir.lorvilor.www.meb_bank.model.output.OutLoanRepay;
import ir.lorvilor.www.meb_bank.model.output.OutLogin;
import ir.lorvilor.www.meb_bank.model.output.OutMessage;
import ir.lorvilor.www.meb_bank.model.output.OutMessageChq;
import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHist;
import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHistScm;
import ir.lorvilor.www.meb_bank.model.output.OutMoreBanners;
import ir.lorvilor.www.meb_bank.model.output.OutMoreFeatures;
import ir.lorvilor.www.meb_bank.model.output.OutOpenBankUser;
import ir.lorvilor.www.meb_bank.model.output.OutPermissions;
import ir.lorvilor.www.meb_bank.model.output.OutPolInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutPolPayHistory;
import ir.lorvilor.www.meb_bank.model.output.OutPolpayContactInfo;
import ir.lorvilor.www.meb_bank.model.output.OutQueryValidation;
import ir.lorvilor.www.meb_bank.model.output.OutRandomNarration;
import ir.lorvilor.www.meb_bank.model.output.OutRegister;
import ir.lorvilor.www.meb_bank.model.output.OutRegisterInfo;
import ir.lorvilor.www.meb_bank.model.output.OutRemainingLimits;
import ir.lorvilor.www.meb_bank.model.output.OutSamatInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutSecurityQuestions;
import ir.lorvilor.www.meb_bank.model.output.OutSign;
import ir.lorvilor.www.meb_bank.model.output.OutSignAppLink;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetail;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetailsDocuments;
import ir.lorvilor.www.meb_bank.model.output.OutSubCards;
import ir.lorvilor.www.meb_bank.model.output.OutSubmitSecurityQuestions;
import ir.lorvilor.www.meb_bank.model.output.OutSummary;
import ir.lorvilor.www.meb_bank.model.output.OutTranDetails;
import ir.lorvilor.www.meb_bank.model.output.OutTranTracking;
import ir.lorvilor.www.meb_bank.model.output.OutTransaction;
import ir.lorvilor.www.meb_bank.model.output.OutTransactionReasonCode;
import ir.lorvilor.www.meb_bank.model.output.OutTransfer;
import ir.lorvilor.www.meb_bank.model.output.OutUpdateConfig;
import ir.lorvilor.www.meb_bank.model.output.OutUpdateTranDetails;
import ir.lorvilor.www.meb_bank.model.output.OutValidate;
import ir.lorvilor.www.meb_bank.model.output.OutValidateCreditCard;
import ir.lorvilor.www.meb_bank.model.output.OutValidateCreditPay;
import ir.lorvilor.www.meb_bank.model.output.OutValidateLoan;
import ir.lorvilor.www.meb_bank.model.output.OutValidatedCustomerInfo;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardIssue;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardLimit;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardRegisteredHistory;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardRegisteredHistoryDetail;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCategories;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCategoryDetail;

/**
 * Code written against this type can be given any implementation, such as a test double, as long
 * as it supplies every method below with exactly these parameter and return types. Adding a method
 * here forces every implementing class to add it as well.
 */
public interface IServer {

    /**
     * This is the only method with a void result and the only setter in the interface. Whatever it
     * stores is kept by the implementing class, and the interface does not say whether it must be
     * called before the request methods.
     */
    public void setRootUrl(String url);

    /**
     * This is one of many methods whose only parameter is InpEmpty. Because the same request class
     * feeds operations with unrelated results, any field added to InpEmpty is carried into each of
     * them. Callers must still pass an instance, since none of these methods has a no-argument
     * form.
     */
    public OutSubCards getSubCards(InpEmpty inp);

    /**
     * The parameter is InpDrafts, a different class from the InpDraft passed to draft and the
     * draftDtls methods and from the InpDraftHistory passed to historyDraft. Passing the wrong one
     * is a compile-time error, not a run-time one.
     */
    public OutDrafts draftList(InpDrafts inp);

    public OutVirtualGiftCardIssue issueGiftCards(InpGiftCardIssue inp);

    public OutVirtualGiftCardLimit virtualGiftCardLimit(InpEmpty inp);

    public OutAdvocacyAccountsInquiry advocacyAccountsInquiry(InpEmpty inp);

    /**
     * OutConfirmSms is also the result type of doLogout, which takes InpEmpty. Code that only sees
     * an OutConfirmSms cannot tell from its type which of the two calls produced it.
     */
    public OutConfirmSms doConfirmSms(InpConfirmSms inp);

    public OutValidateCreditPay validateCreditPay(InpValidateCreditPay inp);

    /**
     * chqTransferGiveBack and chqTransfer return the same OutChqTransfer but take different
     * request classes, InpChqTransferGiveBack and InpChqTransfer. Changing the shared result class
     * affects both flows.
     */
    public OutChqTransfer chqTransferGiveBack(InpChqTransferGiveBack inp);

    public OutGiftCardGetAllReceived getAllGiftCardReceived(InpEmpty inp);

    /**
     * Unlike the model-based methods, this takes a raw String and returns the platform
     * android.media.Image type. Callers therefore handle an image object rather than a class from
     * model.output, and this method is the only reason android.media.Image is imported.
     */
    public Image doGetCaptcha(String url);

    /**
     * Beneficiary cards and beneficiaries use separate pairs of types: this method uses
     * InpDeleteBenCard and OutDeleteBenCard, while deleteBenef uses InpDeleteBen and OutDeleteBen.
     * Neither method accepts the other's request.
     */
    public OutDeleteBenCard deleteBenCard(InpDeleteBenCard inp);

    public OutChqConfirm chqConfirm(InpChqConfirm inp);

    public OutSummary getSummary(InpSummary inp);

    public OutMidevexOwnerChequeStatus midevexOwnerChequeStatus(InpMidevexOwnerChequeStatus inp);

    public OutAccount getAccounts(InpAccount inp);

    public OutBillValidate doBillValidate(InpBillValidate inp);

    /**
     * The PIN operations do not share a result type. This one returns OutChangePin; changeCardPin1
     * and setCardPin2 return the generic OutBase; inactivePin2 returns OutInactivePin2. Code that
     * handles their results cannot treat them uniformly without going through OutBase.
     */
    public OutChangePin changePin2(InpChangePin inp);

    public OutVirtualGiftCategories giftCardCategories(InpEmpty inp);

    /**
     * giftCardLastStatement and giftCardStatement both return OutGiftCardLastStatement but take
     * different inputs. The InpGiftCardStatement used by giftCardStatement is also the input of
     * getGiftCardBalance, so a change to that request class touches both the statement and the
     * balance calls.
     */
    public OutGiftCardLastStatement giftCardLastStatement(InpGiftCardLastStatement inp);

    /**
     * Although it shares the getMessages prefix, this method takes InpMobileTransTracking and
     * returns OutTranTracking. It has no type in common with getMessages or getChqMessages, so it
     * cannot reuse their request objects.
     */
    public OutTranTracking getMessages_report(InpMobileTransTracking inp);

    public OutChqBookDtls getChqBookDtls(InpChqBookDtls inp);

    public OutCheckAppVer checkAppVer(InpCheckAppVer inp);

    public OutVirtualGiftCardRegisteredHistoryDetail giftCardBatchDetails(InpGiftCardIssueHistoryDetail inp);

    public OutTransfer doTransfer(InpTransfer inp);

    /**
     * InpDraft is the input of five methods here: draftDtlsCreatePayaBatch,
     * draftDtlsCreateBatchTrn, draftDtlsAcctToCard, draft and draftDtlsDefault. Each returns its
     * own OutDraftDetail… class. The caller chooses which one to invoke for a given draft, because
     * the shared request type does not pick a result shape by itself.
     */
    public OutDraftDetailsCrPayaBch draftDtlsCreatePayaBatch(InpDraft inp);

    public OutDraftDetailsCrBchTr draftDtlsCreateBatchTrn(InpDraft inp);

    public OutGiftCardChangeStatus giftCardChangeStatus(InpGiftCardChangeStatus inp);

    public OutRemainingLimits remainingLimits(InpRemainingLimits inp);

    /**
     * getChqInquiry and getChqInquirySyd both return OutChqInquiry, from InpChqInquiry and
     * InpChqInquirySyd respectively. Code that consumes the result can serve both calls, but each
     * call needs its own request class.
     */
    public OutChqInquiry getChqInquiry(InpChqInquiry inp);

    /**
     * getCartableAll and getCartable share InpLanteRia and OutMidevexCartable.
     */
    public OutMidevexCartable getCartableAll(InpLanteRia in);

    public OutVirtualGiftCategoryDetail giftCardCategoryDetail(InpGiftCardCategoryDetail inp);

    public OutDeleteBen deleteBenef(InpDeleteBen inp);

    public OutUpdateConfig updateConfig(InpUpdateConfig inp);

    public OutIsSatna isSatna(InpIsSatna inp);

    public OutChqdtls chqdtls(InpChqdtls inp);

    public OutC2c doC2c(InpC2c inp);

    public OutBillPay doBillPay(InpBillPay inp);

    public OutBouncedChequesCustomerInquiry bouncedChequesCustomerInquiry(InpEmpty inp);

    /**
     * Details are read through InpTranDetails and OutTranDetails and written through
     * updateTranDetails with InpUpdateTranDetails and OutUpdateTranDetails. No class is shared
     * between the read and the write, so a field added on one side is not automatically present on
     * the other.
     */
    public OutTranDetails getTranDetails(InpTranDetails inp);

    /**
     * This method takes InpMessage, the same request class used by getMessages and getChqMessages,
     * while returning OutPermissions. Any change to InpMessage reaches all three calls.
     */
    public OutPermissions getPermissions_oauth(InpMessage inp);

    /**
     * OutSign is the result of this method, doSign and chqSign. This one alone takes
     * InpChangeStatusOauth; the other two share InpSign.
     */
    public OutSign changeStatus_oauth(InpChangeStatusOauth inp);

    public OutMessage getMessages(InpMessage inp);

    /**
     * Three methods take InpSignDetail and return OutSignDetail: getSigndetails,
     * getPichakSignDetails and getSigndetails_report. They are interchangeable at the type level,
     * so which one runs depends only on which the caller invokes.
     */
    public OutSignDetail getSigndetails(InpSignDetail inp);

    /**
     * Submitting questions uses InpSecurityQuestions and OutSubmitSecurityQuestions, while
     * fetching them through securityQuestions uses InpGetSecurityQuestions and
     * OutSecurityQuestions. The two paths share no model class.
     */
    public OutSubmitSecurityQuestions securityQuestionsSubmitOrUpdate(InpSecurityQuestions inp);

    public OutDraftDecide decideOnServiceDraft(InpDraftDecide inp);

    public OutAccountDetail getAccountDetail(InpAccountDetail inp);

    /**
     * chqSubmit and midevexIssueCheque both take InpChequeSubmitInner from the inner package and
     * both return OutChqSubmit.
     */
    public OutChqSubmit chqSubmit(InpChequeSubmitInner inp);

    public OutQueryValidation queryValidation(InpEmpty inp);

    public OutCertificateLog payForCert(InpPayForCert inp);

    public OutDraftDetailsAcctToCard draftDtlsAcctToCard(InpDraft inp);

    public OutValidatedCustomerInfo getValidatedCustomerInfo(InpEmpty inp);

    /**
     * doSign and chqSign have identical signatures apart from their names, both taking InpSign and
     * returning OutSign. A request object built for one can be passed to the other without a
     * compile error, so the caller must pick the right method.
     */
    public OutSign doSign(InpSign inp);

    public OutBenef getBeneficiary(InpBenef inp);

    public OutConfig getConfig(InpConfig inp);

    public OutDynamicInfoInquiry chqDynamicInfoInquiry(InpDynamicInfoInquiry inp);

    public OutGiftCardReceive receiveGiftCard(InpGiftCardReceive inp);

    /**
     * midevexActivation and midevexDeactivation both take InpEmpty and both return
     * OutMidevexActivation. The result does not show which of the two was requested.
     */
    public OutMidevexActivation midevexActivation(InpEmpty inp);

    public OutChqTransfer chqTransfer(InpChqTransfer inp);

    public OutValidate doValidate(InpValidate inp);

    public OutDistributors getDistributors(InpEmpty inp);

    public OutOpenBankUser isOpenbankUser(InpOpenBankUser inp);

    public OutLogin doLogin(InpLogin inp);

    public OutUpdateTranDetails updateTranDetails(InpUpdateTranDetails inp);

    public OutMidevexChequeBookIssueInquiry midevexChequeBookIssueInquiry(InpMidevexChequeBookIssueInquiry inp);

    public OutAdvocacyAccountsOrgInquiry advocacyOrgInquiry(InpEmpty inp);

    public OutLoanCalc loanCalc(InpLoanCalc inp);

    public OutChequeBook getChequeBooks(InpChequeBook inp);

    public OutMobileTransHist mobileTranHist(InpMobileTransHist inp);

    public OutValidateCreditCard validateCreditCardPay(InpValidateCreditCard inp);

    public OutValidateLoan validateLoan(InpValidateLoan inp);

    /**
     * signAppLink takes InpEmpty and getSignAppLink takes nothing, yet both return OutSignAppLink.
     * Either one can feed code that expects that result type.
     */
    public OutSignAppLink signAppLink(InpEmpty inp);

    /**
     * Six methods return the generic OutBase rather than a dedicated class: changeLocalPass,
     * firebaseInfo, changeCardPin1, setCardPin2, otpRequestHarim and polPayRegister. Their callers
     * can read only what OutBase itself declares.
     */
    public OutBase changeLocalPass(InpChangeLocalPass inp);

    public OutCcy getCcyRate(InpCcy inp);

    /**
     * This method takes the same InpMobileTransHist as mobileTranHist but returns
     * OutMobileTransHistScm instead of OutMobileTransHist. One request object can drive either
     * call, but the results are different classes.
     */
    public OutMobileTransHistScm mobileTranHistScm(InpMobileTransHist inp);

    public OutBase firebaseInfo(InpFirebaseInfo inp);

    public OutVirtualGiftCardRegisteredHistory historyOfRegisteredGiftCard(InpEmpty inp);

    public OutMidevexActivation midevexDeactivation(InpEmpty inp);

    public OutBlockCard cardBlock(InpBlockCard inp);

    public OutBonCardTransactions bonCardTransactions(InpBonCardTransactions inp);

    public OutGiftCardLastStatement giftCardStatement(InpGiftCardStatement inp);

    public OutAddBen addBenef(InpAddBen inp);

    /**
     * samatInquiry and bouncedChequesInquiry both take InpSamatInquiry and return OutSamatInquiry
     * and OutBouncedChequesInquiry respectively. A change to the shared request class affects
     * both.
     */
    public OutSamatInquiry samatInquiry(InpSamatInquiry inp);

    /**
     * The parameter is InpChqTransferInquirySayad, a separate class from the InpChqInquirySayad
     * taken by isSentForHamoon, getChqConfirmInquiry and getChqIssuerInquiry. The two are not
     * interchangeable.
     */
    public OutChqTransferInquiry getChqTransferInquiry(InpChqTransferInquirySayad inp);

    public OutPolPayHistory polPayHistory(InpEmpty inp);

    /**
     * OutIsSejam is returned by isSejam, changeDefaultSheba and changeShebaOtp, each with its own
     * request class. Code that reads OutIsSejam therefore serves all three.
     */
    public OutIsSejam isSejam(InpIsSejam inp);

    public OutBranchAtm getBranchAtm(InpBranchAtm inp);

    public OutBase changeCardPin1(InpChangeCardFirstPin inp);

    public OutLoanDetailsPayment loanDetailsPayment(InpLoanDetailsPayment inp);

    public OutInactivePin2 inactivePin2(InpInactivePin2 inp);

    public OutSignDetailsDocuments getSignDetailsDocuments(InpSignDetailsDocuments inp);

    /**
     * ccPayment takes InpCreditCardRepay and returns OutCreditCardRepay. InpCcPayment and
     * OutCcPayment are used only by scmTran, not by this method.
     */
    public OutCreditCardRepay ccPayment(InpCreditCardRepay inp);

    public OutLoanRepay loanRepay(InpLoanRepay inp);

    public OutDraftHistory historyDraft(InpDraftHistory inp);

    public OutMidevexChequeBookIssueRequests midevexChequeBookIssueRequests(InpEmpty inp);

    /**
     * OutChangeTranPass is returned by six methods: checkTranPass, receivedCertConfirmation,
     * sendValidationInfo, requestApprove, revokeCert and changeTranPass. Changing that class
     * alters the result of every one of them.
     */
    public OutChangeTranPass checkTranPass(InpCheckTranPass inp);

    /**
     * InpChqInquirySayad is the input here and in getChqConfirmInquiry and getChqIssuerInquiry.
     * The three return different classes, so one request object can be reused across them while
     * each result is handled separately.
     */
    public OutIsSentForHamoon isSentForHamoon(InpChqInquirySayad inp);

    public OutBase setCardPin2(InpSetCardSecondPin inp);

    /**
     * midevexChequeBookIssue and midevexDeposit both return OutChqAcceptOtherBanks.
     */
    public OutChqAcceptOtherBanks midevexChequeBookIssue(InpMidevexChequeBookIssue inp);

    public OutMidevexLeavesPerBook midevexLeavesPerBook(InpEmpty inp);

    public OutCrgCalc crgCalc(InpCrgCalc inp);

    public OutChqReceiverInq chqReceiverInquiry(InpChqReceiversInquiry inp);

    public OutGiftCardBalance getGiftCardBalance(InpGiftCardStatement inp);

    public OutPolInquiry polInquiry(InpPolInquiry inp);

    public OutMidevexSignedList getSignedList(InpEmpty inp);

    public OutDraftDetail draft(InpDraft inp);

    public OutGetCAList getCAList(InpEmpty inp);

    public OutGetCAProfileInfo getCAProfileInfo(InpCAProfileInfo inp);

    public OutMoreFeatures getMoreFeatures(InpEmpty inp);

    public OutMidevexCartable getCartable(InpLanteRia in);

    public OutRegister doRegister(InpRegister inp);

    public OutGetAllMobileCert getAllMobileCert(InpEmpty inp);

    public OutCreditCardDetail getCreditCardDetails(InpCreditCardDetail inp);

    /**
     * This returns OutAccount, the same class as getAccounts, but takes InpEmpty instead of
     * InpAccount. Code that displays an OutAccount can show either list.
     */
    public OutAccount getCreditCardList(InpEmpty inp);

    public OutChqAcceptOtherBanks midevexDeposit(InpChqAcceptOtherBanks inp);

    public OutDraftDetailsDefault draftDtlsDefault(InpDraft inp);

    public OutRegisterInfo registerInfo(InputRequestRegisterInfo inp);

    public OutBase otpRequestHarim(InpHarim inp);

    /**
     * receivedCertConfirmation and revokeCert take the same InputReceivedCertConfirmation and both
     * return OutChangeTranPass. Their signatures differ only by name, so the caller's choice of
     * method is all that separates them. Request classes from model.input use both the Inp and
     * Input prefixes.
     */
    public OutChangeTranPass receivedCertConfirmation(InputReceivedCertConfirmation inp);

    public OutChangeTranPass sendValidationInfo(InputSendValidationInfo inp);

    public OutSecurityQuestions securityQuestions(InpGetSecurityQuestions inp);

    public OutTransactionReasonCode getTransactionReasonCode(InpTransactionReasonCode inp);

    public OutAdvocacyAccountsReceipt advocacyReceipt(InpAdvocacyAccountReceipt inp);

    public OutChqStatus getChequeStatus(InpChqStatus inp);

    public OutMessageChq getChqMessages(InpMessage inp);

    public OutAdvocacyAccountsActivate advocacyActivate(InpAdvocacyAccountActivate inp);

    /**
     * OutBouncedChequesCustomerInquiry is the result of five methods:
     * bouncedChequesCustomerInquiry, scheduledSmsEdit, modifyReceiverGiftCardInfo,
     * sendReminderGiftCardSms and setCardSecondPin. A change to that class reaches the gift card
     * calls as well as the cheque inquiry.
     */
    public OutBouncedChequesCustomerInquiry scheduledSmsEdit(InpGiftCardModifyScheduledSms inp);

    public OutPolpayContactInfo polpayContactInfo(InpEmpty inp);

    public OutChangeTranPass requestApprove(InputRequestApprove inp);

    public OutTransaction getTransactions(InpTransaction inp);

    public OutSignDetail getPichakSignDetails(InpSignDetail inp);

    public OutMoreBanners getMoreBanners(InpEmpty inp);

    public OutBase polPayRegister(InpPolPayRegister inp);

    public OutIssueCertByTrackingCode issueCertificateByTrackingCode(InputIssueCertificateByTrackingCode inp);

    public OutChangeTranPass revokeCert(InputReceivedCertConfirmation inp);

    public OutFinishSignNeededProcess finishSignNeededProcess(InpFinishSignNeededProcess inp);

    /**
     * advocacyActivate and advocacyDeactivate return the same OutAdvocacyAccountsActivate from
     * different request classes. The result type alone does not show which operation was
     * requested.
     */
    public OutAdvocacyAccountsActivate advocacyDeactivate(InpAdvocacyAccountDeactivate inp);

    public OutBenInquiry benInquiry(InpBenInquiry inp);

    public OutBouncedChequesInquiry bouncedChequesInquiry(InpSamatInquiry inp);

    public OutCardValidate cardvalidate(InpCardValidate inp);

    public OutChqSubmit midevexIssueCheque(InpChequeSubmitInner inp);

    public OutIsSejam changeDefaultSheba(InpIsSejamChangeSheba inp);

    public OutIsSejam changeShebaOtp(InpSejamShebaOtp inp);

    public OutChangeTranPass changeTranPass(InpChangeTranPass inp);

    public OutSign chqSign(InpSign inp);

    public OutConfirmSms doLogout(InpEmpty inp);

    public OutChqConfirmInquiry getChqConfirmInquiry(InpChqInquirySayad inp);

    public OutChqInquiry getChqInquirySyd(InpChqInquirySyd inp);

    public OutChqIssuerInquiry getChqIssuerInquiry(InpChqInquirySayad inp);

    public OutRandomNarration getRandomNarration(InpEmpty inp);

    /**
     * This is the only method declared with no parameter at all. It returns the same
     * OutSignAppLink as signAppLink, which takes InpEmpty.
     */
    public OutSignAppLink getSignAppLink();

    public OutSignDetail getSigndetails_report(InpSignDetail inp);

    public OutBouncedChequesCustomerInquiry modifyReceiverGiftCardInfo(InpGiftCardModifyMobileNumber inp);

    public OutCcPayment scmTran(InpCcPayment inp);

    /**
     * sendOtpGiftCard and sendOtpGiftCardForSecondPin both return OutGiftCodeSendOtp.
     * InpGiftCardSendSms is also the input of sendReminderGiftCardSms, which returns
     * OutBouncedChequesCustomerInquiry, so one request class produces two different result types.
     */
    public OutGiftCodeSendOtp sendOtpGiftCard(InpGiftCardSendSms inp);

    public OutGiftCodeSendOtp sendOtpGiftCardForSecondPin(InpGiftCardOtpForSecondPin inp);

    public OutBouncedChequesCustomerInquiry sendReminderGiftCardSms(InpGiftCardSendSms inp);

    /**
     * setCardSecondPin takes InpGiftCardSetSecondPin, while setCardPin2 takes InpSetCardSecondPin
     * and returns OutBase. The request classes have similar names but are distinct, and passing
     * one to the other method does not compile.
     */
    public OutBouncedChequesCustomerInquiry setCardSecondPin(InpGiftCardSetSecondPin inp);

}
