/*
 * Sends the app's requests to a remote HTTP service and turns each reply into a model object. One
 * RestTemplate carries every call. The constructor builds it with a Jackson JSON converter ahead
 * of a plain-string converter, one added interceptor and a request factory made from the Android
 * Context. Each call appends a fixed path to rootUrl, which is set through setRootUrl, so
 * setRootUrl has to run before the first request. Nearly every method POSTs its request object as
 * JSON and returns the decoded reply body; doGetCaptcha and getSignAppLink send GETs instead. The
 * object keeps no state between calls apart from these two fields.
 */
package ir.lorvilor.www.meb_bank.networking;

import android.content.Context;

import app.common.net.AppRequestFactory;
import app.common.net.NoOpCallback;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Implements IServer method by method. Each operation is one fixed path paired with one response
 * class, with no checks of its own around exchange, so failures reach the caller as whatever
 * RestTemplate throws. Many operations share a request or reply class, so changing one model class
 * can change the JSON of several calls besides the one it is named after.
 */
public final class IServer_ implements IServer {
    
    /**
     * Public and mutable, and read afresh on every call. Replacing it after construction drops the
     * converters, interceptor and request factory set up in the constructor, and every later call
     * then uses whatever template is stored here at that moment.
     */
    public RestTemplate restTemplate;
    
    /**
     * Base joined to each path with String.concat, which inserts nothing between the two. A
     * rootUrl of "R" with "/mobile/login" gives "R/mobile/login", while "R/" would give
     * "R//mobile/login". Because the field is read on each call, a new value affects only requests
     * built after it is stored.
     */
    public String rootUrl;
    
    /**
     * Builds the single template all calls share; the Context is used only to create
     * AppRequestFactory. Nothing here touches the network, and rootUrl stays empty until
     * setRootUrl is called.
     */
    public IServer_(Context context) {
        // Empty base: until setRootUrl runs, each URL is just the bare path, such as
        // "/mobile/login", with no scheme or host in front.
        rootUrl = "";
        restTemplate = new RestTemplate();
        
        // Removing the template's default converters leaves only the two added below, so request
        // and reply bodies can be handled only as JSON through Jackson or as plain text.
        restTemplate.getMessageConverters().clear();
        // Converters are tried in list order. With Jackson first, the request objects are written
        // as JSON, which also sets the JSON content type, and JSON replies are read into the
        // response classes.
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // Reached only for a body the Jackson converter does not take, such as a text/plain reply
        // read into a String.
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        // Starting from a fresh empty list makes the interceptor added on the next line the only
        // one registered.
        restTemplate.setInterceptors(new ArrayList<>());
        // getInterceptors returns the template's own list, so adding to it registers the
        // interceptor, which then runs around every request the template sends.
        restTemplate.getInterceptors().add(new NoOpCallback());
        // Each connection the template opens is created through this factory built from the
        // Context, so how requests reach the network depends on AppRequestFactory rather than on
        // the template's default factory.
        AppRequestFactory requestFactory = new AppRequestFactory(context);
        restTemplate.setRequestFactory(requestFactory);
    }
    
    /**
     * Posts req as JSON to "/mobile/addBen" and returns the reply decoded as OutAddBen. Most
     * methods below repeat this pattern. The HttpEntity has null headers, so only the headers
     * RestTemplate and the converter add are sent, and exchange blocks the calling thread until
     * the reply arrives or fails. getBody returns null when the reply has no body. Under the
     * default error handler, a 4xx or 5xx status throws HttpClientErrorException or
     * HttpServerErrorException, and an I/O failure throws ResourceAccessException.
     */
    @Override
    public OutAddBen addBenef(InpAddBen req) {
        final String methodUrl = "/mobile/addBen";
        final HttpEntity<InpAddBen> requestEntity = new HttpEntity<InpAddBen>(req, null);
        final ResponseEntity<OutAddBen> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutAddBen.class);
        return responseEntity.getBody();
    }

    /**
     * Sends an InpEmpty body. Its reply class, OutAdvocacyAccountsInquiry, is used by no other
     * method here, unlike the activate and deactivate calls that follow, which share one.
     */
    @Override
    public OutAdvocacyAccountsInquiry advocacyAccountsInquiry(InpEmpty req) {
        final String methodUrl = "/mobile/advocacyAccountsInquiry";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutAdvocacyAccountsInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutAdvocacyAccountsInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpAdvocacyAccountActivate and decodes OutAdvocacyAccountsActivate. advocacyDeactivate
     * decodes into the same class, so a field added to it for one call is read by both.
     */
    @Override
    public OutAdvocacyAccountsActivate advocacyActivate(InpAdvocacyAccountActivate req) {
        final String methodUrl = "/mobile/advocacyActivate";
        final HttpEntity<InpAdvocacyAccountActivate> requestEntity = new HttpEntity<InpAdvocacyAccountActivate>(req, null);
        final ResponseEntity<OutAdvocacyAccountsActivate> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutAdvocacyAccountsActivate.class);
        return responseEntity.getBody();
    }

    /**
     * Uses a different request type from advocacyActivate but the same reply class. Only the path
     * and the body type tell the server which action is wanted.
     */
    @Override
    public OutAdvocacyAccountsActivate advocacyDeactivate(InpAdvocacyAccountDeactivate req) {
        final String methodUrl = "/mobile/advocacyDeactivate";
        final HttpEntity<InpAdvocacyAccountDeactivate> requestEntity = new HttpEntity<InpAdvocacyAccountDeactivate>(req, null);
        final ResponseEntity<OutAdvocacyAccountsActivate> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutAdvocacyAccountsActivate.class);
        return responseEntity.getBody();
    }

    /**
     * The only request data is the InpEmpty body, so the reply depends on what that object carries
     * plus whatever the configured interceptor and request factory add.
     */
    @Override
    public OutAdvocacyAccountsOrgInquiry advocacyOrgInquiry(InpEmpty req) {
        final String methodUrl = "/mobile/advocacyOrgInquiry";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutAdvocacyAccountsOrgInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutAdvocacyAccountsOrgInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpAdvocacyAccountReceipt and returns the OutAdvocacyAccountsReceipt body, or null
     * when the server answers with no body.
     */
    @Override
    public OutAdvocacyAccountsReceipt advocacyReceipt(InpAdvocacyAccountReceipt req) {
        final String methodUrl = "/mobile/advocacyReceipt";
        final HttpEntity<InpAdvocacyAccountReceipt> requestEntity = new HttpEntity<InpAdvocacyAccountReceipt>(req, null);
        final ResponseEntity<OutAdvocacyAccountsReceipt> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutAdvocacyAccountsReceipt.class);
        return responseEntity.getBody();
    }

    /**
     * The path keeps the method's own name, "/mobile/benInquiry", unlike getBeneficiary, which
     * posts to the shorter "/mobile/ben". The request and reply classes are used only here.
     */
    @Override
    public OutBenInquiry benInquiry(InpBenInquiry req) {
        final String methodUrl = "/mobile/benInquiry";
        final HttpEntity<InpBenInquiry> requestEntity = new HttpEntity<InpBenInquiry>(req, null);
        final ResponseEntity<OutBenInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBenInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * A single request and reply pair, InpBonCardTransactions and OutBonCardTransactions, whose
     * path matches the method name exactly.
     */
    @Override
    public OutBonCardTransactions bonCardTransactions(InpBonCardTransactions req) {
        final String methodUrl = "/mobile/bonCardTransactions";
        final HttpEntity<InpBonCardTransactions> requestEntity = new HttpEntity<InpBonCardTransactions>(req, null);
        final ResponseEntity<OutBonCardTransactions> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBonCardTransactions.class);
        return responseEntity.getBody();
    }

    /**
     * Decodes OutBouncedChequesCustomerInquiry from an InpEmpty request. The same reply class is
     * returned by modifyReceiverGiftCardInfo, scheduledSmsEdit, sendReminderGiftCardSms and
     * setCardSecondPin, so changing its fields affects all five calls.
     */
    @Override
    public OutBouncedChequesCustomerInquiry bouncedChequesCustomerInquiry(InpEmpty req) {
        final String methodUrl = "/mobile/bouncedChequesCustomerInquiry";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutBouncedChequesCustomerInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBouncedChequesCustomerInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Takes InpSamatInquiry, the same request type samatInquiry posts to "/mobile/samatInquiry",
     * but reads the reply as OutBouncedChequesInquiry. One request object can therefore feed both
     * calls, each getting its own reply shape.
     */
    @Override
    public OutBouncedChequesInquiry bouncedChequesInquiry(InpSamatInquiry req) {
        final String methodUrl = "/mobile/bouncedChequesInquiry";
        final HttpEntity<InpSamatInquiry> requestEntity = new HttpEntity<InpSamatInquiry>(req, null);
        final ResponseEntity<OutBouncedChequesInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBouncedChequesInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpBlockCard and hands back OutBlockCard unchanged. Whether the card was blocked has
     * to be read from that object by the caller, because this method does not inspect it.
     */
    @Override
    public OutBlockCard cardBlock(InpBlockCard req) {
        final String methodUrl = "/mobile/cardBlock";
        final HttpEntity<InpBlockCard> requestEntity = new HttpEntity<InpBlockCard>(req, null);
        final ResponseEntity<OutBlockCard> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBlockCard.class);
        return responseEntity.getBody();
    }

    /**
     * Both the method name and the path use the lower-case form "cardvalidate". The path string is
     * sent exactly as written.
     */
    @Override
    public OutCardValidate cardvalidate(InpCardValidate req) {
        final String methodUrl = "/mobile/cardvalidate";
        final HttpEntity<InpCardValidate> requestEntity = new HttpEntity<InpCardValidate>(req, null);
        final ResponseEntity<OutCardValidate> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutCardValidate.class);
        return responseEntity.getBody();
    }

    /**
     * Sends InpCreditCardRepay and decodes OutCreditCardRepay. The similarly named InpCcPayment
     * and OutCcPayment belong to scmTran, not to this call.
     */
    @Override
    public OutCreditCardRepay ccPayment(InpCreditCardRepay req) {
        final String methodUrl = "/mobile/ccPayment";
        final HttpEntity<InpCreditCardRepay> requestEntity = new HttpEntity<InpCreditCardRepay>(req, null);
        final ResponseEntity<OutCreditCardRepay> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutCreditCardRepay.class);
        return responseEntity.getBody();
    }

    /**
     * OutMidevexActivation is shared with midevexDeactivation, so both calls read the same response
     * fields.
     */
    @Override
    public OutMidevexActivation midevexActivation(InpEmpty req) {
        // The body is only an InpEmpty, so this call carries no account or card data of its own
        // beyond what that object holds.
        final String methodUrl = "/mobile/midevexActivation";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutMidevexActivation> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMidevexActivation.class);
        return responseEntity.getBody();
    }

    /**
     * Decodes into OutChqAcceptOtherBanks, the same response type as midevexDeposit, rather than a
     * type of its own.
     */
    @Override
    public OutChqAcceptOtherBanks midevexChequeBookIssue(InpMidevexChequeBookIssue req) {
        // Posts InpMidevexChequeBookIssue. Because the reply class is shared with midevexDeposit,
        // any field checked by the caller must be one both replies fill.
        final String methodUrl = "/mobile/midevexChequeBookIssue";
        final HttpEntity<InpMidevexChequeBookIssue> requestEntity = new HttpEntity<InpMidevexChequeBookIssue>(req, null);
        final ResponseEntity<OutChqAcceptOtherBanks> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqAcceptOtherBanks.class);
        return responseEntity.getBody();
    }

    /**
     * Request and reply classes both carry the inquiry name, and neither is shared with another
     * method here. The reply comes back null if the server sends no body.
     */
    @Override
    public OutMidevexChequeBookIssueInquiry midevexChequeBookIssueInquiry(InpMidevexChequeBookIssueInquiry req) {
        final String methodUrl = "/mobile/midevexChequeBookIssueInquiry";
        final HttpEntity<InpMidevexChequeBookIssueInquiry> requestEntity = new HttpEntity<InpMidevexChequeBookIssueInquiry>(req, null);
        final ResponseEntity<OutMidevexChequeBookIssueInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMidevexChequeBookIssueInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Sends an InpEmpty body and decodes OutMidevexChequeBookIssueRequests, a reply class no other
     * call uses.
     */
    @Override
    public OutMidevexChequeBookIssueRequests midevexChequeBookIssueRequests(InpEmpty req) {
        final String methodUrl = "/mobile/midevexChequeBookIssueRequests";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutMidevexChequeBookIssueRequests> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMidevexChequeBookIssueRequests.class);
        return responseEntity.getBody();
    }

    /**
     * Shares OutMidevexActivation with midevexActivation. Only the path tells the two calls apart.
     */
    @Override
    public OutMidevexActivation midevexDeactivation(InpEmpty req) {
        // The body is an InpEmpty, so calling this twice sends two identical requests; what a
        // repeat does is decided by the server, not here.
        final String methodUrl = "/mobile/midevexDeactivation";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutMidevexActivation> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMidevexActivation.class);
        return responseEntity.getBody();
    }

    /**
     * Its response type, OutChqAcceptOtherBanks, is also what midevexChequeBookIssue decodes.
     */
    @Override
    public OutChqAcceptOtherBanks midevexDeposit(InpChqAcceptOtherBanks req) {
        // The JSON shape of the body comes from InpChqAcceptOtherBanks, even though the path is
        // "/mobile/midevexDeposit".
        final String methodUrl = "/mobile/midevexDeposit";
        final HttpEntity<InpChqAcceptOtherBanks> requestEntity = new HttpEntity<InpChqAcceptOtherBanks>(req, null);
        final ResponseEntity<OutChqAcceptOtherBanks> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqAcceptOtherBanks.class);
        return responseEntity.getBody();
    }

    @Override
    public OutChqSubmit midevexIssueCheque(InpChequeSubmitInner req) {
        // Sends InpChequeSubmitInner, from the model.input.inner package, and decodes
        // OutChqSubmit. chqSubmit posts the same two types to "/mobile/chqSubmit".
        final String methodUrl = "/mobile/midevexIssueCheque";
        final HttpEntity<InpChequeSubmitInner> requestEntity = new HttpEntity<InpChequeSubmitInner>(req, null);
        final ResponseEntity<OutChqSubmit> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqSubmit.class);
        return responseEntity.getBody();
    }

    @Override
    public OutMidevexLeavesPerBook midevexLeavesPerBook(InpEmpty req) {
        // Sends InpEmpty and decodes OutMidevexLeavesPerBook. No value is cached, so every call
        // makes a fresh round trip.
        final String methodUrl = "/mobile/midevexLeavesPerBook";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutMidevexLeavesPerBook> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMidevexLeavesPerBook.class);
        return responseEntity.getBody();
    }

    @Override
    public OutMidevexOwnerChequeStatus midevexOwnerChequeStatus(InpMidevexOwnerChequeStatus req) {
        // Posts InpMidevexOwnerChequeStatus and decodes OutMidevexOwnerChequeStatus. This path and
        // its types are separate from getChequeStatus, which uses InpChqStatus and OutChqStatus.
        final String methodUrl = "/mobile/midevexOwnerChequeStatus";
        final HttpEntity<InpMidevexOwnerChequeStatus> requestEntity = new HttpEntity<InpMidevexOwnerChequeStatus>(req, null);
        final ResponseEntity<OutMidevexOwnerChequeStatus> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMidevexOwnerChequeStatus.class);
        return responseEntity.getBody();
    }

    /**
     * The reply is decoded into the bare OutBase. changeLocalPass, firebaseInfo, otpRequestHarim,
     * polPayRegister and setCardPin2 use the same class, so the caller gets only OutBase's own
     * fields.
     */
    @Override
    public OutBase changeCardPin1(InpChangeCardFirstPin req) {
        final String methodUrl = "/mobile/changeCardPin1";
        final HttpEntity<InpChangeCardFirstPin> requestEntity = new HttpEntity<InpChangeCardFirstPin>(req, null);
        final ResponseEntity<OutBase> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBase.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpIsSejamChangeSheba and reads OutIsSejam, the reply class also used by
     * changeShebaOtp and isSejam, so these three calls share one response shape.
     */
    @Override
    public OutIsSejam changeDefaultSheba(InpIsSejamChangeSheba req) {
        final String methodUrl = "/mobile/changeDefaultSheba";
        final HttpEntity<InpIsSejamChangeSheba> requestEntity = new HttpEntity<InpIsSejamChangeSheba>(req, null);
        final ResponseEntity<OutIsSejam> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutIsSejam.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpChangeLocalPass and returns OutBase, like changeCardPin1. The new value travels
     * only in the JSON body; nothing here stores it.
     */
    @Override
    public OutBase changeLocalPass(InpChangeLocalPass req) {
        final String methodUrl = "/mobile/changeLocalPass";
        final HttpEntity<InpChangeLocalPass> requestEntity = new HttpEntity<InpChangeLocalPass>(req, null);
        final ResponseEntity<OutBase> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBase.class);
        return responseEntity.getBody();
    }

    /**
     * The path and the method name end in "2", but the request and reply classes, InpChangePin and
     * OutChangePin, carry no number.
     */
    @Override
    public OutChangePin changePin2(InpChangePin req) {
        final String methodUrl = "/mobile/changePin2";
        final HttpEntity<InpChangePin> requestEntity = new HttpEntity<InpChangePin>(req, null);
        final ResponseEntity<OutChangePin> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChangePin.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpSejamShebaOtp and decodes OutIsSejam, the same reply class as changeDefaultSheba.
     */
    @Override
    public OutIsSejam changeShebaOtp(InpSejamShebaOtp req) {
        final String methodUrl = "/mobile/changeShebaOtp";
        final HttpEntity<InpSejamShebaOtp> requestEntity = new HttpEntity<InpSejamShebaOtp>(req, null);
        final ResponseEntity<OutIsSejam> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutIsSejam.class);
        return responseEntity.getBody();
    }

    /**
     * One of two calls under "/openBanking" rather than "/mobile", the other being
     * getPermissions_oauth. It still uses the same rootUrl and template. The reply is read as
     * OutSign, as in chqSign and doSign.
     */
    @Override
    public OutSign changeStatus_oauth(InpChangeStatusOauth req) {
        final String methodUrl = "/openBanking/changeStatus";
        final HttpEntity<InpChangeStatusOauth> requestEntity = new HttpEntity<InpChangeStatusOauth>(req, null);
        final ResponseEntity<OutSign> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSign.class);
        return responseEntity.getBody();
    }

    /**
     * OutChangeTranPass is the reply class here and in checkTranPass, receivedCertConfirmation,
     * requestApprove, revokeCert and sendValidationInfo, six calls in total.
     */
    @Override
    public OutChangeTranPass changeTranPass(InpChangeTranPass req) {
        final String methodUrl = "/mobile/changeTranPass";
        final HttpEntity<InpChangeTranPass> requestEntity = new HttpEntity<InpChangeTranPass>(req, null);
        final ResponseEntity<OutChangeTranPass> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChangeTranPass.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpCheckAppVer and decodes OutCheckAppVer. It goes through the same rootUrl as every
     * other call, so it too needs setRootUrl to have run first.
     */
    @Override
    public OutCheckAppVer checkAppVer(InpCheckAppVer req) {
        final String methodUrl = "/mobile/checkAppVer";
        final HttpEntity<InpCheckAppVer> requestEntity = new HttpEntity<InpCheckAppVer>(req, null);
        final ResponseEntity<OutCheckAppVer> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutCheckAppVer.class);
        return responseEntity.getBody();
    }

    /**
     * The path reverses the method name's word order, "/mobile/tranPassCheck". The reply class
     * OutChangeTranPass is shared with changeTranPass.
     */
    @Override
    public OutChangeTranPass checkTranPass(InpCheckTranPass req) {
        final String methodUrl = "/mobile/tranPassCheck";
        final HttpEntity<InpCheckTranPass> requestEntity = new HttpEntity<InpCheckTranPass>(req, null);
        final ResponseEntity<OutChangeTranPass> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChangeTranPass.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpChqConfirm and decodes OutChqConfirm. getChqConfirmInquiry is a separate call with
     * its own path and types.
     */
    @Override
    public OutChqConfirm chqConfirm(InpChqConfirm req) {
        final String methodUrl = "/mobile/chqConfirm";
        final HttpEntity<InpChqConfirm> requestEntity = new HttpEntity<InpChqConfirm>(req, null);
        final ResponseEntity<OutChqConfirm> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqConfirm.class);
        return responseEntity.getBody();
    }

    /**
     * The path carries a "chq" prefix that the request and reply classes, InpDynamicInfoInquiry
     * and OutDynamicInfoInquiry, do not.
     */
    @Override
    public OutDynamicInfoInquiry chqDynamicInfoInquiry(InpDynamicInfoInquiry req) {
        final String methodUrl = "/mobile/chqDynamicInfoInquiry";
        final HttpEntity<InpDynamicInfoInquiry> requestEntity = new HttpEntity<InpDynamicInfoInquiry>(req, null);
        final ResponseEntity<OutDynamicInfoInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDynamicInfoInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * The request class is named in the plural, InpChqReceiversInquiry, while the reply class is
     * the shortened OutChqReceiverInq.
     */
    @Override
    public OutChqReceiverInq chqReceiverInquiry(InpChqReceiversInquiry req) {
        final String methodUrl = "/mobile/chqReceiverInquiry";
        final HttpEntity<InpChqReceiversInquiry> requestEntity = new HttpEntity<InpChqReceiversInquiry>(req, null);
        final ResponseEntity<OutChqReceiverInq> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqReceiverInq.class);
        return responseEntity.getBody();
    }

    /**
     * Sends InpSign, the same request type doSign posts to "/mobile/sign", and decodes OutSign.
     * Only the path selects this cheque variant.
     */
    @Override
    public OutSign chqSign(InpSign req) {
        final String methodUrl = "/mobile/chqSign";
        final HttpEntity<InpSign> requestEntity = new HttpEntity<InpSign>(req, null);
        final ResponseEntity<OutSign> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSign.class);
        return responseEntity.getBody();
    }

    /**
     * Shares its request and response types with midevexIssueCheque. Only the path differs.
     */
    @Override
    public OutChqSubmit chqSubmit(InpChequeSubmitInner req) {
        // Because both classes are shared, a field added to InpChequeSubmitInner is sent by this
        // call and by midevexIssueCheque alike.
        final String methodUrl = "/mobile/chqSubmit";
        final HttpEntity<InpChequeSubmitInner> requestEntity = new HttpEntity<InpChequeSubmitInner>(req, null);
        final ResponseEntity<OutChqSubmit> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqSubmit.class);
        return responseEntity.getBody();
    }

    /**
     * Returns OutChqTransfer. chqTransferGiveBack decodes into the same class, though it posts a
     * different request type.
     */
    @Override
    public OutChqTransfer chqTransfer(InpChqTransfer req) {
        final String methodUrl = "/mobile/chqTransfer";
        final HttpEntity<InpChqTransfer> requestEntity = new HttpEntity<InpChqTransfer>(req, null);
        final ResponseEntity<OutChqTransfer> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqTransfer.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpChqTransferGiveBack and reads OutChqTransfer, so callers can read its reply with
     * the same code they use for chqTransfer.
     */
    @Override
    public OutChqTransfer chqTransferGiveBack(InpChqTransferGiveBack req) {
        final String methodUrl = "/mobile/chqTransferGiveBack";
        final HttpEntity<InpChqTransferGiveBack> requestEntity = new HttpEntity<InpChqTransferGiveBack>(req, null);
        final ResponseEntity<OutChqTransfer> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqTransfer.class);
        return responseEntity.getBody();
    }

    /**
     * Name, path and both class names all use the form "chqdtls", "Chqdtls"; compare
     * getChqBookDtls with "/mobile/chqBookDtls".
     */
    @Override
    public OutChqdtls chqdtls(InpChqdtls req) {
        final String methodUrl = "/mobile/chqdtls";
        final HttpEntity<InpChqdtls> requestEntity = new HttpEntity<InpChqdtls>(req, null);
        final ResponseEntity<OutChqdtls> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqdtls.class);
        return responseEntity.getBody();
    }

    /**
     * Nothing is computed on the device. The OutCrgCalc returned is exactly what the server sends
     * back for the posted InpCrgCalc.
     */
    @Override
    public OutCrgCalc crgCalc(InpCrgCalc req) {
        final String methodUrl = "/mobile/crgCalc";
        final HttpEntity<InpCrgCalc> requestEntity = new HttpEntity<InpCrgCalc>(req, null);
        final ResponseEntity<OutCrgCalc> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutCrgCalc.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpDraftDecide to "/mobile/decideOnServiceDraft" and decodes OutDraftDecide. The reply
     * must be checked by the caller, because this method returns it without inspection.
     */
    @Override
    public OutDraftDecide decideOnServiceDraft(InpDraftDecide req) {
        final String methodUrl = "/mobile/decideOnServiceDraft";
        final HttpEntity<InpDraftDecide> requestEntity = new HttpEntity<InpDraftDecide>(req, null);
        final ResponseEntity<OutDraftDecide> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDraftDecide.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpDeleteBenCard and decodes OutDeleteBenCard. This is distinct from deleteBenef,
     * which has its own path and types.
     */
    @Override
    public OutDeleteBenCard deleteBenCard(InpDeleteBenCard req) {
        final String methodUrl = "/mobile/deleteBenCard";
        final HttpEntity<InpDeleteBenCard> requestEntity = new HttpEntity<InpDeleteBenCard>(req, null);
        final ResponseEntity<OutDeleteBenCard> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDeleteBenCard.class);
        return responseEntity.getBody();
    }

    /**
     * The path is the shorter "/mobile/deleteBen", matching addBenef's "/mobile/addBen" rather
     * than the method name.
     */
    @Override
    public OutDeleteBen deleteBenef(InpDeleteBen req) {
        final String methodUrl = "/mobile/deleteBen";
        final HttpEntity<InpDeleteBen> requestEntity = new HttpEntity<InpDeleteBen>(req, null);
        final ResponseEntity<OutDeleteBen> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDeleteBen.class);
        return responseEntity.getBody();
    }

    /**
     * The path is the lower-case "/mobile/billpay", not the method name. The reply class is
     * OutBillPay.
     */
    @Override
    public OutBillPay doBillPay(InpBillPay req) {
        final String methodUrl = "/mobile/billpay";
        final HttpEntity<InpBillPay> requestEntity = new HttpEntity<InpBillPay>(req, null);
        final ResponseEntity<OutBillPay> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBillPay.class);
        return responseEntity.getBody();
    }

    /**
     * The path puts the words in the other order, "/mobile/validateBill". This differs from
     * doValidate's "/mobile/validate".
     */
    @Override
    public OutBillValidate doBillValidate(InpBillValidate req) {
        final String methodUrl = "/mobile/validateBill";
        final HttpEntity<InpBillValidate> requestEntity = new HttpEntity<InpBillValidate>(req, null);
        final ResponseEntity<OutBillValidate> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBillValidate.class);
        return responseEntity.getBody();
    }

    /**
     * Card-to-card requests go to "/mobile/cardtran". Compare doTransfer, which posts to
     * "/mobile/tran".
     */
    @Override
    public OutC2c doC2c(InpC2c req) {
        final String methodUrl = "/mobile/cardtran";
        final HttpEntity<InpC2c> requestEntity = new HttpEntity<InpC2c>(req, null);
        final ResponseEntity<OutC2c> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutC2c.class);
        return responseEntity.getBody();
    }

    /**
     * Posts to "/register/activate", outside the "/mobile" prefix. doLogout decodes into the same
     * OutConfirmSms class.
     */
    @Override
    public OutConfirmSms doConfirmSms(InpConfirmSms req) {
        final String methodUrl = "/register/activate";
        final HttpEntity<InpConfirmSms> requestEntity = new HttpEntity<InpConfirmSms>(req, null);
        final ResponseEntity<OutConfirmSms> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutConfirmSms.class);
        return responseEntity.getBody();
    }

    /**
     * Unlike the POST calls, this sends a GET with a null request entity, so no body and no extra
     * headers go out; the single value travels in the URL. The "UUID=" text before the placeholder
     * is part of the path, not a query parameter, since no "?" precedes it. With UUID "abc" the
     * request goes to rootUrl followed by "/captcha/index/UUID=abc".
     */
    @Override
    public android.media.Image doGetCaptcha(String UUID) {
        final String methodUrl = "/captcha/index/UUID={uuid}";
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        // The key must be "uuid" exactly, matching the placeholder; with any other key the
        // template has no value for {uuid} and throws IllegalArgumentException before sending.
        urlVariables.put("uuid", UUID);
        // the {uuid} placeholder is expanded and UTF-8 encoded by the template
        final ResponseEntity<android.media.Image> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.GET, null, android.media.Image.class, urlVariables);
        return responseEntity.getBody();
    }

    /**
     * Returns the decoded OutLogin and stores nothing from it. This object keeps only rootUrl and
     * restTemplate, so any value from the reply must be kept by the caller.
     */
    @Override
    public OutLogin doLogin(InpLogin req) {
        final String methodUrl = "/mobile/login";
        final HttpEntity<InpLogin> requestEntity = new HttpEntity<InpLogin>(req, null);
        final ResponseEntity<OutLogin> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutLogin.class);
        return responseEntity.getBody();
    }

    /**
     * Sends an InpEmpty body and reads the reply as OutConfirmSms, the class doConfirmSms also
     * decodes.
     */
    @Override
    public OutConfirmSms doLogout(InpEmpty req) {
        final String methodUrl = "/mobile/logout";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutConfirmSms> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutConfirmSms.class);
        return responseEntity.getBody();
    }

    /**
     * Posts to the bare "/register" path, with no "/mobile" prefix. registerInfo, by contrast,
     * posts under "/mobile".
     */
    @Override
    public OutRegister doRegister(InpRegister req) {
        final String methodUrl = "/register";
        final HttpEntity<InpRegister> requestEntity = new HttpEntity<InpRegister>(req, null);
        final ResponseEntity<OutRegister> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutRegister.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpSign and decodes OutSign. chqSign shares both classes, and changeStatus_oauth
     * shares the reply class.
     */
    @Override
    public OutSign doSign(InpSign req) {
        final String methodUrl = "/mobile/sign";
        final HttpEntity<InpSign> requestEntity = new HttpEntity<InpSign>(req, null);
        final ResponseEntity<OutSign> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSign.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpTransfer to the short path "/mobile/tran". The whole URL string is sent, so this
     * stays distinct from longer paths that start the same way, such as "/mobile/tranDetails".
     */
    @Override
    public OutTransfer doTransfer(InpTransfer req) {
        final String methodUrl = "/mobile/tran";
        final HttpEntity<InpTransfer> requestEntity = new HttpEntity<InpTransfer>(req, null);
        final ResponseEntity<OutTransfer> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutTransfer.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpValidate and decodes OutValidate. Other validation calls, such as validateLoan and
     * doBillValidate, use their own paths and types.
     */
    @Override
    public OutValidate doValidate(InpValidate req) {
        final String methodUrl = "/mobile/validate";
        final HttpEntity<InpValidate> requestEntity = new HttpEntity<InpValidate>(req, null);
        final ResponseEntity<OutValidate> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutValidate.class);
        return responseEntity.getBody();
    }

    /**
     * InpDraft is also the request type of the four draftDtls calls that follow, so one request
     * object can be posted to each; every call decodes into its own detail class.
     */
    @Override
    public OutDraftDetail draft(InpDraft req) {
        final String methodUrl = "/mobile/draft";
        final HttpEntity<InpDraft> requestEntity = new HttpEntity<InpDraft>(req, null);
        final ResponseEntity<OutDraftDetail> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDraftDetail.class);
        return responseEntity.getBody();
    }

    /**
     * Same InpDraft body as draft, with the reply read as OutDraftDetailsAcctToCard.
     */
    @Override
    public OutDraftDetailsAcctToCard draftDtlsAcctToCard(InpDraft req) {
        final String methodUrl = "/mobile/draftDtlsAcctToCard";
        final HttpEntity<InpDraft> requestEntity = new HttpEntity<InpDraft>(req, null);
        final ResponseEntity<OutDraftDetailsAcctToCard> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDraftDetailsAcctToCard.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpDraft and reads the reply as OutDraftDetailsCrBchTr, the abbreviated class for this
     * path.
     */
    @Override
    public OutDraftDetailsCrBchTr draftDtlsCreateBatchTrn(InpDraft req) {
        final String methodUrl = "/mobile/draftDtlsCreateBatchTrn";
        final HttpEntity<InpDraft> requestEntity = new HttpEntity<InpDraft>(req, null);
        final ResponseEntity<OutDraftDetailsCrBchTr> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDraftDetailsCrBchTr.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpDraft and reads OutDraftDetailsCrPayaBch, the abbreviated class matching
     * "/mobile/draftDtlsCreatePayaBatch".
     */
    @Override
    public OutDraftDetailsCrPayaBch draftDtlsCreatePayaBatch(InpDraft req) {
        final String methodUrl = "/mobile/draftDtlsCreatePayaBatch";
        final HttpEntity<InpDraft> requestEntity = new HttpEntity<InpDraft>(req, null);
        final ResponseEntity<OutDraftDetailsCrPayaBch> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDraftDetailsCrPayaBch.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpDraft and reads OutDraftDetailsDefault from "/mobile/draftDtlsDefault".
     */
    @Override
    public OutDraftDetailsDefault draftDtlsDefault(InpDraft req) {
        final String methodUrl = "/mobile/draftDtlsDefault";
        final HttpEntity<InpDraft> requestEntity = new HttpEntity<InpDraft>(req, null);
        final ResponseEntity<OutDraftDetailsDefault> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDraftDetailsDefault.class);
        return responseEntity.getBody();
    }

    /**
     * Takes the plural InpDrafts rather than InpDraft and decodes the list reply OutDrafts.
     */
    @Override
    public OutDrafts draftList(InpDrafts req) {
        final String methodUrl = "/mobile/draftList";
        final HttpEntity<InpDrafts> requestEntity = new HttpEntity<InpDrafts>(req, null);
        final ResponseEntity<OutDrafts> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDrafts.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpFinishSignNeededProcess and decodes OutFinishSignNeededProcess. Neither class is
     * used by another call here.
     */
    @Override
    public OutFinishSignNeededProcess finishSignNeededProcess(InpFinishSignNeededProcess req) {
        final String methodUrl = "/mobile/finishSignNeededProcess";
        final HttpEntity<InpFinishSignNeededProcess> requestEntity = new HttpEntity<InpFinishSignNeededProcess>(req, null);
        final ResponseEntity<OutFinishSignNeededProcess> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutFinishSignNeededProcess.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpFirebaseInfo and returns only an OutBase, the same reply class as changeCardPin1.
     */
    @Override
    public OutBase firebaseInfo(InpFirebaseInfo req) {
        final String methodUrl = "/mobile/firebaseInfo";
        final HttpEntity<InpFirebaseInfo> requestEntity = new HttpEntity<InpFirebaseInfo>(req, null);
        final ResponseEntity<OutBase> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBase.class);
        return responseEntity.getBody();
    }

    /**
     * The path is the shortened "/mobile/accDetails", not the method name.
     */
    @Override
    public OutAccountDetail getAccountDetail(InpAccountDetail req) {
        final String methodUrl = "/mobile/accDetails";
        final HttpEntity<InpAccountDetail> requestEntity = new HttpEntity<InpAccountDetail>(req, null);
        final ResponseEntity<OutAccountDetail> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutAccountDetail.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpAccount to "/mobile/accounts". getCreditCardList decodes into the same OutAccount
     * class.
     */
    @Override
    public OutAccount getAccounts(InpAccount req) {
        final String methodUrl = "/mobile/accounts";
        final HttpEntity<InpAccount> requestEntity = new HttpEntity<InpAccount>(req, null);
        final ResponseEntity<OutAccount> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutAccount.class);
        return responseEntity.getBody();
    }

    /**
     * Sends an InpEmpty body and decodes OutGiftCardGetAllReceived, whose path repeats the method
     * name.
     */
    @Override
    public OutGiftCardGetAllReceived getAllGiftCardReceived(InpEmpty req) {
        final String methodUrl = "/mobile/getAllGiftCardReceived";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutGiftCardGetAllReceived> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGiftCardGetAllReceived.class);
        return responseEntity.getBody();
    }

    /**
     * Sends InpEmpty and decodes OutGetAllMobileCert. No certificate data is kept on this object.
     */
    @Override
    public OutGetAllMobileCert getAllMobileCert(InpEmpty req) {
        final String methodUrl = "/mobile/getAllMobileCert";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutGetAllMobileCert> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGetAllMobileCert.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpBenef to the short path "/mobile/ben", not to a path named after the method.
     */
    @Override
    public OutBenef getBeneficiary(InpBenef req) {
        final String methodUrl = "/mobile/ben";
        final HttpEntity<InpBenef> requestEntity = new HttpEntity<InpBenef>(req, null);
        final ResponseEntity<OutBenef> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBenef.class);
        return responseEntity.getBody();
    }

    /**
     * The path is the all-lower-case "/mobile/branchatm". The request and reply classes are
     * InpBranchAtm and OutBranchAtm.
     */
    @Override
    public OutBranchAtm getBranchAtm(InpBranchAtm req) {
        final String methodUrl = "/mobile/branchatm";
        final HttpEntity<InpBranchAtm> requestEntity = new HttpEntity<InpBranchAtm>(req, null);
        final ResponseEntity<OutBranchAtm> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBranchAtm.class);
        return responseEntity.getBody();
    }

    /**
     * Sends an InpEmpty body and decodes OutGetCAList.
     */
    @Override
    public OutGetCAList getCAList(InpEmpty req) {
        final String methodUrl = "/mobile/getCAList";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutGetCAList> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGetCAList.class);
        return responseEntity.getBody();
    }

    /**
     * The request class is InpCAProfileInfo, while the reply class adds "Get",
     * OutGetCAProfileInfo.
     */
    @Override
    public OutGetCAProfileInfo getCAProfileInfo(InpCAProfileInfo req) {
        final String methodUrl = "/mobile/getCAProfileInfo";
        final HttpEntity<InpCAProfileInfo> requestEntity = new HttpEntity<InpCAProfileInfo>(req, null);
        final ResponseEntity<OutGetCAProfileInfo> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGetCAProfileInfo.class);
        return responseEntity.getBody();
    }

    /**
     * The path is /mobile/midevexCartable. getCartableAll posts the same InpLanteRia to
     * midevexCartableAll and decodes the same OutMidevexCartable.
     */
    @Override
    public OutMidevexCartable getCartable(InpLanteRia req) {
        final String methodUrl = "/mobile/midevexCartable";
        final HttpEntity<InpLanteRia> requestEntity = new HttpEntity<InpLanteRia>(req, null);
        final ResponseEntity<OutMidevexCartable> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMidevexCartable.class);
        return responseEntity.getBody();
    }

    /**
     * Differs from getCartable only by the "All" suffix on the path. Posting the same InpLanteRia
     * instance to both sends identical JSON.
     */
    @Override
    public OutMidevexCartable getCartableAll(InpLanteRia req) {
        final String methodUrl = "/mobile/midevexCartableAll";
        final HttpEntity<InpLanteRia> requestEntity = new HttpEntity<InpLanteRia>(req, null);
        final ResponseEntity<OutMidevexCartable> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMidevexCartable.class);
        return responseEntity.getBody();
    }

    /**
     * The path is the lower-case "/mobile/ccyrate". The request and reply classes are InpCcy and
     * OutCcy.
     */
    @Override
    public OutCcy getCcyRate(InpCcy req) {
        final String methodUrl = "/mobile/ccyrate";
        final HttpEntity<InpCcy> requestEntity = new HttpEntity<InpCcy>(req, null);
        final ResponseEntity<OutCcy> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutCcy.class);
        return responseEntity.getBody();
    }

    /**
     * The path is the abbreviated, singular "/mobile/chqbook", though the method and reply names
     * speak of cheque books.
     */
    @Override
    public OutChequeBook getChequeBooks(InpChequeBook req) {
        final String methodUrl = "/mobile/chqbook";
        final HttpEntity<InpChequeBook> requestEntity = new HttpEntity<InpChequeBook>(req, null);
        final ResponseEntity<OutChequeBook> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChequeBook.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpChqStatus and decodes OutChqStatus. midevexOwnerChequeStatus is a separate call
     * with its own types.
     */
    @Override
    public OutChqStatus getChequeStatus(InpChqStatus req) {
        final String methodUrl = "/mobile/getChequeStatus";
        final HttpEntity<InpChqStatus> requestEntity = new HttpEntity<InpChqStatus>(req, null);
        final ResponseEntity<OutChqStatus> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqStatus.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpChqBookDtls and decodes OutChqBookDtls from "/mobile/chqBookDtls".
     */
    @Override
    public OutChqBookDtls getChqBookDtls(InpChqBookDtls req) {
        final String methodUrl = "/mobile/chqBookDtls";
        final HttpEntity<InpChqBookDtls> requestEntity = new HttpEntity<InpChqBookDtls>(req, null);
        final ResponseEntity<OutChqBookDtls> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqBookDtls.class);
        return responseEntity.getBody();
    }

    /**
     * InpChqInquirySayad is also the request type of getChqIssuerInquiry and isSentForHamoon, so
     * one object can be posted to all three; each reads its own reply class.
     */
    @Override
    public OutChqConfirmInquiry getChqConfirmInquiry(InpChqInquirySayad req) {
        final String methodUrl = "/mobile/chqConfirmInquiry";
        final HttpEntity<InpChqInquirySayad> requestEntity = new HttpEntity<InpChqInquirySayad>(req, null);
        final ResponseEntity<OutChqConfirmInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqConfirmInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Decodes OutChqInquiry, the same class getChqInquirySyd returns, from an InpChqInquiry
     * request.
     */
    @Override
    public OutChqInquiry getChqInquiry(InpChqInquiry req) {
        final String methodUrl = "/mobile/chqInquiry";
        final HttpEntity<InpChqInquiry> requestEntity = new HttpEntity<InpChqInquiry>(req, null);
        final ResponseEntity<OutChqInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Takes InpChqInquirySyd, a different class from InpChqInquirySayad, and decodes the same
     * OutChqInquiry as getChqInquiry.
     */
    @Override
    public OutChqInquiry getChqInquirySyd(InpChqInquirySyd req) {
        final String methodUrl = "/mobile/chqInquirySyd";
        final HttpEntity<InpChqInquirySyd> requestEntity = new HttpEntity<InpChqInquirySyd>(req, null);
        final ResponseEntity<OutChqInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpChqInquirySayad and reads OutChqIssuerInquiry.
     */
    @Override
    public OutChqIssuerInquiry getChqIssuerInquiry(InpChqInquirySayad req) {
        final String methodUrl = "/mobile/chqIssuerInquiry";
        final HttpEntity<InpChqInquirySayad> requestEntity = new HttpEntity<InpChqInquirySayad>(req, null);
        final ResponseEntity<OutChqIssuerInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqIssuerInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * InpMessage is posted here, by getMessages and by getPermissions_oauth. This call reads the
     * reply as OutMessageChq, not OutMessage.
     */
    @Override
    public OutMessageChq getChqMessages(InpMessage req) {
        final String methodUrl = "/mobile/chqMsgs";
        final HttpEntity<InpMessage> requestEntity = new HttpEntity<InpMessage>(req, null);
        final ResponseEntity<OutMessageChq> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMessageChq.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpChqTransferInquirySayad and decodes OutChqTransferInquiry. Neither class is shared.
     */
    @Override
    public OutChqTransferInquiry getChqTransferInquiry(InpChqTransferInquirySayad req) {
        final String methodUrl = "/mobile/chqTransferInquiry";
        final HttpEntity<InpChqTransferInquirySayad> requestEntity = new HttpEntity<InpChqTransferInquirySayad>(req, null);
        final ResponseEntity<OutChqTransferInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChqTransferInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpConfig and decodes OutConfig. Nothing is cached; updateConfig, which posts to
     * "/mobile/updateConfig", is a separate call.
     */
    @Override
    public OutConfig getConfig(InpConfig req) {
        final String methodUrl = "/mobile/getConfig";
        final HttpEntity<InpConfig> requestEntity = new HttpEntity<InpConfig>(req, null);
        final ResponseEntity<OutConfig> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutConfig.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpCreditCardDetail and decodes OutCreditCardDetail. The path repeats the method name.
     */
    @Override
    public OutCreditCardDetail getCreditCardDetails(InpCreditCardDetail req) {
        final String methodUrl = "/mobile/getCreditCardDetails";
        final HttpEntity<InpCreditCardDetail> requestEntity = new HttpEntity<InpCreditCardDetail>(req, null);
        final ResponseEntity<OutCreditCardDetail> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutCreditCardDetail.class);
        return responseEntity.getBody();
    }

    /**
     * Sends InpEmpty and decodes OutAccount, the reply class of getAccounts, so both lists can be
     * read with the same code.
     */
    @Override
    public OutAccount getCreditCardList(InpEmpty req) {
        final String methodUrl = "/mobile/getCreditCardList";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutAccount> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutAccount.class);
        return responseEntity.getBody();
    }

    /**
     * Sends an InpEmpty body and decodes OutDistributors.
     */
    @Override
    public OutDistributors getDistributors(InpEmpty req) {
        final String methodUrl = "/mobile/getDistributors";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutDistributors> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDistributors.class);
        return responseEntity.getBody();
    }

    /**
     * Takes InpGiftCardStatement, the same request type as giftCardStatement, and reads the reply
     * as OutGiftCardBalance.
     */
    @Override
    public OutGiftCardBalance getGiftCardBalance(InpGiftCardStatement req) {
        final String methodUrl = "/mobile/getGiftCardBalance";
        final HttpEntity<InpGiftCardStatement> requestEntity = new HttpEntity<InpGiftCardStatement>(req, null);
        final ResponseEntity<OutGiftCardBalance> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGiftCardBalance.class);
        return responseEntity.getBody();
    }

    /**
     * The path is the short "/mobile/msgs". The reply is OutMessage, while getChqMessages reads
     * OutMessageChq from the same request type.
     */
    @Override
    public OutMessage getMessages(InpMessage req) {
        final String methodUrl = "/mobile/msgs";
        final HttpEntity<InpMessage> requestEntity = new HttpEntity<InpMessage>(req, null);
        final ResponseEntity<OutMessage> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMessage.class);
        return responseEntity.getBody();
    }

    /**
     * Despite the method name, the request is InpMobileTransTracking and the reply
     * OutTranTracking, posted to "/mobile/msgs_report".
     */
    @Override
    public OutTranTracking getMessages_report(InpMobileTransTracking req) {
        final String methodUrl = "/mobile/msgs_report";
        final HttpEntity<InpMobileTransTracking> requestEntity = new HttpEntity<InpMobileTransTracking>(req, null);
        final ResponseEntity<OutTranTracking> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutTranTracking.class);
        return responseEntity.getBody();
    }

    /**
     * The path is "/mobile/banners", not the method name. The body is an InpEmpty.
     */
    @Override
    public OutMoreBanners getMoreBanners(InpEmpty req) {
        final String methodUrl = "/mobile/banners";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutMoreBanners> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMoreBanners.class);
        return responseEntity.getBody();
    }

    /**
     * The path is "/mobile/menuItems", though the method and reply class speak of more features.
     */
    @Override
    public OutMoreFeatures getMoreFeatures(InpEmpty req) {
        final String methodUrl = "/mobile/menuItems";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutMoreFeatures> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMoreFeatures.class);
        return responseEntity.getBody();
    }

    /**
     * Posts an InpMessage to "/openBanking/permissions", outside "/mobile", and reads
     * OutPermissions.
     */
    @Override
    public OutPermissions getPermissions_oauth(InpMessage req) {
        final String methodUrl = "/openBanking/permissions";
        final HttpEntity<InpMessage> requestEntity = new HttpEntity<InpMessage>(req, null);
        final ResponseEntity<OutPermissions> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutPermissions.class);
        return responseEntity.getBody();
    }

    /**
     * getPichakSignDetails, getSigndetails and getSigndetails_report all post InpSignDetail and
     * decode OutSignDetail. Only their paths differ.
     */
    @Override
    public OutSignDetail getPichakSignDetails(InpSignDetail req) {
        final String methodUrl = "/mobile/getPichakSignDetails";
        final HttpEntity<InpSignDetail> requestEntity = new HttpEntity<InpSignDetail>(req, null);
        final ResponseEntity<OutSignDetail> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSignDetail.class);
        return responseEntity.getBody();
    }

    @Override
    public OutRandomNarration getRandomNarration(InpEmpty req) {
        final String methodUrl = "/mobile/getRandomNarration";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutRandomNarration> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutRandomNarration.class);
        return responseEntity.getBody();
    }

    /**
     * A GET with no request entity and no parameter. signAppLink POSTs to "/mobile/signAppLink"
     * and reads the same OutSignAppLink. With rootUrl "R" this call requests "R/signAppLink", a
     * different URL.
     */
    @Override
    public OutSignAppLink getSignAppLink() {
        final String methodUrl = "/signAppLink";
        final ResponseEntity<OutSignAppLink> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.GET, null, OutSignAppLink.class);
        return responseEntity.getBody();
    }

    /**
     * The path writes "signdetailsDocuments" with a lower-case "d" in "details", unlike the method
     * name.
     */
    @Override
    public OutSignDetailsDocuments getSignDetailsDocuments(InpSignDetailsDocuments req) {
        final String methodUrl = "/mobile/signdetailsDocuments";
        final HttpEntity<InpSignDetailsDocuments> requestEntity = new HttpEntity<InpSignDetailsDocuments>(req, null);
        final ResponseEntity<OutSignDetailsDocuments> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSignDetailsDocuments.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpSignDetail to "/mobile/signdetails", all lower case, and reads OutSignDetail.
     */
    @Override
    public OutSignDetail getSigndetails(InpSignDetail req) {
        final String methodUrl = "/mobile/signdetails";
        final HttpEntity<InpSignDetail> requestEntity = new HttpEntity<InpSignDetail>(req, null);
        final ResponseEntity<OutSignDetail> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSignDetail.class);
        return responseEntity.getBody();
    }

    /**
     * Same request and reply classes as getSigndetails; only the "_report" suffix on the path
     * differs.
     */
    @Override
    public OutSignDetail getSigndetails_report(InpSignDetail req) {
        final String methodUrl = "/mobile/signdetails_report";
        final HttpEntity<InpSignDetail> requestEntity = new HttpEntity<InpSignDetail>(req, null);
        final ResponseEntity<OutSignDetail> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSignDetail.class);
        return responseEntity.getBody();
    }

    /**
     * Sends InpEmpty and decodes OutMidevexSignedList, though the path has no "midevex" prefix.
     */
    @Override
    public OutMidevexSignedList getSignedList(InpEmpty req) {
        final String methodUrl = "/mobile/getSignedList";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutMidevexSignedList> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMidevexSignedList.class);
        return responseEntity.getBody();
    }

    /**
     * Sends an InpEmpty body and decodes OutSubCards.
     */
    @Override
    public OutSubCards getSubCards(InpEmpty req) {
        final String methodUrl = "/mobile/subCards";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutSubCards> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSubCards.class);
        return responseEntity.getBody();
    }

    /**
     * The path is "/mobile/mtrans". Compare getTransactions, which posts to "/mobile/trans" with
     * different types.
     */
    @Override
    public OutSummary getSummary(InpSummary req) {
        final String methodUrl = "/mobile/mtrans";
        final HttpEntity<InpSummary> requestEntity = new HttpEntity<InpSummary>(req, null);
        final ResponseEntity<OutSummary> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSummary.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpTranDetails and decodes OutTranDetails. updateTranDetails posts to a separate path
     * with its own types.
     */
    @Override
    public OutTranDetails getTranDetails(InpTranDetails req) {
        final String methodUrl = "/mobile/tranDetails";
        final HttpEntity<InpTranDetails> requestEntity = new HttpEntity<InpTranDetails>(req, null);
        final ResponseEntity<OutTranDetails> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutTranDetails.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpTransactionReasonCode and decodes OutTransactionReasonCode.
     */
    @Override
    public OutTransactionReasonCode getTransactionReasonCode(InpTransactionReasonCode req) {
        final String methodUrl = "/mobile/getTransactionReasonCode";
        final HttpEntity<InpTransactionReasonCode> requestEntity = new HttpEntity<InpTransactionReasonCode>(req, null);
        final ResponseEntity<OutTransactionReasonCode> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutTransactionReasonCode.class);
        return responseEntity.getBody();
    }

    /**
     * The path is the short "/mobile/trans". The request and reply classes are InpTransaction and
     * OutTransaction.
     */
    @Override
    public OutTransaction getTransactions(InpTransaction req) {
        final String methodUrl = "/mobile/trans";
        final HttpEntity<InpTransaction> requestEntity = new HttpEntity<InpTransaction>(req, null);
        final ResponseEntity<OutTransaction> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutTransaction.class);
        return responseEntity.getBody();
    }

    /**
     * Sends InpEmpty and decodes OutValidatedCustomerInfo. The path repeats the method name.
     */
    @Override
    public OutValidatedCustomerInfo getValidatedCustomerInfo(InpEmpty req) {
        final String methodUrl = "/mobile/getValidatedCustomerInfo";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutValidatedCustomerInfo> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutValidatedCustomerInfo.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpGiftCardIssueHistoryDetail and reads OutVirtualGiftCardRegisteredHistoryDetail. The
     * path is "/mobile/giftCardBatchDetails".
     */
    @Override
    public OutVirtualGiftCardRegisteredHistoryDetail giftCardBatchDetails(InpGiftCardIssueHistoryDetail req) {
        final String methodUrl = "/mobile/giftCardBatchDetails";
        final HttpEntity<InpGiftCardIssueHistoryDetail> requestEntity = new HttpEntity<InpGiftCardIssueHistoryDetail>(req, null);
        final ResponseEntity<OutVirtualGiftCardRegisteredHistoryDetail> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutVirtualGiftCardRegisteredHistoryDetail.class);
        return responseEntity.getBody();
    }

    /**
     * Sends InpEmpty and decodes OutVirtualGiftCategories.
     */
    @Override
    public OutVirtualGiftCategories giftCardCategories(InpEmpty req) {
        final String methodUrl = "/mobile/giftCardCategories";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutVirtualGiftCategories> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutVirtualGiftCategories.class);
        return responseEntity.getBody();
    }

    /**
     * The path uses the plural "giftCardCategoryDetails", while the method name is singular.
     */
    @Override
    public OutVirtualGiftCategoryDetail giftCardCategoryDetail(InpGiftCardCategoryDetail req) {
        final String methodUrl = "/mobile/giftCardCategoryDetails";
        final HttpEntity<InpGiftCardCategoryDetail> requestEntity = new HttpEntity<InpGiftCardCategoryDetail>(req, null);
        final ResponseEntity<OutVirtualGiftCategoryDetail> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutVirtualGiftCategoryDetail.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpGiftCardChangeStatus and decodes OutGiftCardChangeStatus.
     */
    @Override
    public OutGiftCardChangeStatus giftCardChangeStatus(InpGiftCardChangeStatus req) {
        final String methodUrl = "/mobile/giftCardChangeStatus";
        final HttpEntity<InpGiftCardChangeStatus> requestEntity = new HttpEntity<InpGiftCardChangeStatus>(req, null);
        final ResponseEntity<OutGiftCardChangeStatus> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGiftCardChangeStatus.class);
        return responseEntity.getBody();
    }

    /**
     * Returns OutGiftCardLastStatement, the same class giftCardStatement decodes, from an
     * InpGiftCardLastStatement request.
     */
    @Override
    public OutGiftCardLastStatement giftCardLastStatement(InpGiftCardLastStatement req) {
        final String methodUrl = "/mobile/giftCardLastStatement";
        final HttpEntity<InpGiftCardLastStatement> requestEntity = new HttpEntity<InpGiftCardLastStatement>(req, null);
        final ResponseEntity<OutGiftCardLastStatement> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGiftCardLastStatement.class);
        return responseEntity.getBody();
    }

    /**
     * Takes InpGiftCardStatement, shared with getGiftCardBalance, and reads
     * OutGiftCardLastStatement, shared with giftCardLastStatement.
     */
    @Override
    public OutGiftCardLastStatement giftCardStatement(InpGiftCardStatement req) {
        final String methodUrl = "/mobile/giftCardStatement";
        final HttpEntity<InpGiftCardStatement> requestEntity = new HttpEntity<InpGiftCardStatement>(req, null);
        final ResponseEntity<OutGiftCardLastStatement> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGiftCardLastStatement.class);
        return responseEntity.getBody();
    }

    /**
     * The path is the bare "/mobile/history". The request and reply classes are InpDraftHistory
     * and OutDraftHistory.
     */
    @Override
    public OutDraftHistory historyDraft(InpDraftHistory req) {
        final String methodUrl = "/mobile/history";
        final HttpEntity<InpDraftHistory> requestEntity = new HttpEntity<InpDraftHistory>(req, null);
        final ResponseEntity<OutDraftHistory> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutDraftHistory.class);
        return responseEntity.getBody();
    }

    /**
     * Sends InpEmpty and decodes OutVirtualGiftCardRegisteredHistory.
     */
    @Override
    public OutVirtualGiftCardRegisteredHistory historyOfRegisteredGiftCard(InpEmpty req) {
        final String methodUrl = "/mobile/historyOfRegisteredGiftCard";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutVirtualGiftCardRegisteredHistory> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutVirtualGiftCardRegisteredHistory.class);
        return responseEntity.getBody();
    }

    /**
     * The path is "/mobile/disablePin2", not the method name. The request and reply classes are
     * InpInactivePin2 and OutInactivePin2.
     */
    @Override
    public OutInactivePin2 inactivePin2(InpInactivePin2 req) {
        final String methodUrl = "/mobile/disablePin2";
        final HttpEntity<InpInactivePin2> requestEntity = new HttpEntity<InpInactivePin2>(req, null);
        final ResponseEntity<OutInactivePin2> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutInactivePin2.class);
        return responseEntity.getBody();
    }

    /**
     * Stays under "/mobile", unlike the two "_oauth" calls, which post under "/openBanking".
     */
    @Override
    public OutOpenBankUser isOpenbankUser(InpOpenBankUser req) {
        final String methodUrl = "/mobile/isOpenbankUser";
        final HttpEntity<InpOpenBankUser> requestEntity = new HttpEntity<InpOpenBankUser>(req, null);
        final ResponseEntity<OutOpenBankUser> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutOpenBankUser.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpIsSatna and decodes OutIsSatna from "/mobile/isSatna".
     */
    @Override
    public OutIsSatna isSatna(InpIsSatna req) {
        final String methodUrl = "/mobile/isSatna";
        final HttpEntity<InpIsSatna> requestEntity = new HttpEntity<InpIsSatna>(req, null);
        final ResponseEntity<OutIsSatna> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutIsSatna.class);
        return responseEntity.getBody();
    }

    /**
     * The path ends in "isSejami", one letter longer than the method name. The reply class is
     * OutIsSejam.
     */
    @Override
    public OutIsSejam isSejam(InpIsSejam req) {
        final String methodUrl = "/mobile/isSejami";
        final HttpEntity<InpIsSejam> requestEntity = new HttpEntity<InpIsSejam>(req, null);
        final ResponseEntity<OutIsSejam> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutIsSejam.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpChqInquirySayad, shared with the two cheque inquiries above, and reads
     * OutIsSentForHamoon.
     */
    @Override
    public OutIsSentForHamoon isSentForHamoon(InpChqInquirySayad req) {
        final String methodUrl = "/mobile/isSentForHamoon";
        final HttpEntity<InpChqInquirySayad> requestEntity = new HttpEntity<InpChqInquirySayad>(req, null);
        final ResponseEntity<OutIsSentForHamoon> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutIsSentForHamoon.class);
        return responseEntity.getBody();
    }

    /**
     * The request class uses the longer "Input" prefix rather than "Inp". The reply is
     * OutIssueCertByTrackingCode.
     */
    @Override
    public OutIssueCertByTrackingCode issueCertificateByTrackingCode(InputIssueCertificateByTrackingCode req) {
        final String methodUrl = "/mobile/issueCertificateByTrackingCode";
        final HttpEntity<InputIssueCertificateByTrackingCode> requestEntity = new HttpEntity<InputIssueCertificateByTrackingCode>(req, null);
        final ResponseEntity<OutIssueCertByTrackingCode> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutIssueCertByTrackingCode.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpGiftCardIssue and decodes OutVirtualGiftCardIssue.
     */
    @Override
    public OutVirtualGiftCardIssue issueGiftCards(InpGiftCardIssue req) {
        final String methodUrl = "/mobile/issueGiftCards";
        final HttpEntity<InpGiftCardIssue> requestEntity = new HttpEntity<InpGiftCardIssue>(req, null);
        final ResponseEntity<OutVirtualGiftCardIssue> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutVirtualGiftCardIssue.class);
        return responseEntity.getBody();
    }

    /**
     * Nothing is calculated on the device; OutLoanCalc holds whatever the server returns for the
     * posted InpLoanCalc.
     */
    @Override
    public OutLoanCalc loanCalc(InpLoanCalc req) {
        final String methodUrl = "/mobile/loanCalc";
        final HttpEntity<InpLoanCalc> requestEntity = new HttpEntity<InpLoanCalc>(req, null);
        final ResponseEntity<OutLoanCalc> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutLoanCalc.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpLoanDetailsPayment and decodes OutLoanDetailsPayment.
     */
    @Override
    public OutLoanDetailsPayment loanDetailsPayment(InpLoanDetailsPayment req) {
        final String methodUrl = "/mobile/loanDetailsPayment";
        final HttpEntity<InpLoanDetailsPayment> requestEntity = new HttpEntity<InpLoanDetailsPayment>(req, null);
        final ResponseEntity<OutLoanDetailsPayment> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutLoanDetailsPayment.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpLoanRepay and decodes OutLoanRepay. Any pre-check, such as validateLoan, is a
     * separate call made by the caller.
     */
    @Override
    public OutLoanRepay loanRepay(InpLoanRepay req) {
        final String methodUrl = "/mobile/loanRepay";
        final HttpEntity<InpLoanRepay> requestEntity = new HttpEntity<InpLoanRepay>(req, null);
        final ResponseEntity<OutLoanRepay> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutLoanRepay.class);
        return responseEntity.getBody();
    }

    /**
     * InpMobileTransHist is the request type here and in mobileTranHistScm, but the two read
     * different reply classes.
     */
    @Override
    public OutMobileTransHist mobileTranHist(InpMobileTransHist req) {
        final String methodUrl = "/mobile/mobileTranHist";
        final HttpEntity<InpMobileTransHist> requestEntity = new HttpEntity<InpMobileTransHist>(req, null);
        final ResponseEntity<OutMobileTransHist> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMobileTransHist.class);
        return responseEntity.getBody();
    }

    /**
     * Same InpMobileTransHist body as mobileTranHist, with the reply read as OutMobileTransHistScm
     * from the "Scm" path.
     */
    @Override
    public OutMobileTransHistScm mobileTranHistScm(InpMobileTransHist req) {
        final String methodUrl = "/mobile/mobileTranHistScm";
        final HttpEntity<InpMobileTransHist> requestEntity = new HttpEntity<InpMobileTransHist>(req, null);
        final ResponseEntity<OutMobileTransHistScm> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutMobileTransHistScm.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpGiftCardModifyMobileNumber and reads the reply as OutBouncedChequesCustomerInquiry,
     * a class shared with four other calls.
     */
    @Override
    public OutBouncedChequesCustomerInquiry modifyReceiverGiftCardInfo(InpGiftCardModifyMobileNumber req) {
        final String methodUrl = "/mobile/modifyReceiverGiftCardInfo";
        final HttpEntity<InpGiftCardModifyMobileNumber> requestEntity = new HttpEntity<InpGiftCardModifyMobileNumber>(req, null);
        final ResponseEntity<OutBouncedChequesCustomerInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBouncedChequesCustomerInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpHarim and returns only OutBase.
     */
    @Override
    public OutBase otpRequestHarim(InpHarim req) {
        final String methodUrl = "/mobile/otpRequestHarim";
        final HttpEntity<InpHarim> requestEntity = new HttpEntity<InpHarim>(req, null);
        final ResponseEntity<OutBase> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBase.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpPayForCert and decodes OutCertificateLog.
     */
    @Override
    public OutCertificateLog payForCert(InpPayForCert req) {
        final String methodUrl = "/mobile/payForCert";
        final HttpEntity<InpPayForCert> requestEntity = new HttpEntity<InpPayForCert>(req, null);
        final ResponseEntity<OutCertificateLog> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutCertificateLog.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpPolInquiry and decodes OutPolInquiry.
     */
    @Override
    public OutPolInquiry polInquiry(InpPolInquiry req) {
        final String methodUrl = "/mobile/polInquiry";
        final HttpEntity<InpPolInquiry> requestEntity = new HttpEntity<InpPolInquiry>(req, null);
        final ResponseEntity<OutPolInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutPolInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * The path writes "polpayHistory" in lower case, unlike the method name. The body is an
     * InpEmpty.
     */
    @Override
    public OutPolPayHistory polPayHistory(InpEmpty req) {
        final String methodUrl = "/mobile/polpayHistory";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutPolPayHistory> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutPolPayHistory.class);
        return responseEntity.getBody();
    }

    /**
     * The path is "/mobile/polpayRegister", in lower case. The reply is only OutBase.
     */
    @Override
    public OutBase polPayRegister(InpPolPayRegister req) {
        final String methodUrl = "/mobile/polpayRegister";
        final HttpEntity<InpPolPayRegister> requestEntity = new HttpEntity<InpPolPayRegister>(req, null);
        final ResponseEntity<OutBase> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBase.class);
        return responseEntity.getBody();
    }

    /**
     * Sends InpEmpty and decodes OutPolpayContactInfo.
     */
    @Override
    public OutPolpayContactInfo polpayContactInfo(InpEmpty req) {
        final String methodUrl = "/mobile/polpayContactInfo";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutPolpayContactInfo> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutPolpayContactInfo.class);
        return responseEntity.getBody();
    }

    /**
     * Sends an InpEmpty body and decodes OutQueryValidation.
     */
    @Override
    public OutQueryValidation queryValidation(InpEmpty req) {
        final String methodUrl = "/mobile/queryValidation";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutQueryValidation> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutQueryValidation.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpGiftCardReceive and decodes OutGiftCardReceive.
     */
    @Override
    public OutGiftCardReceive receiveGiftCard(InpGiftCardReceive req) {
        final String methodUrl = "/mobile/receiveGiftCard";
        final HttpEntity<InpGiftCardReceive> requestEntity = new HttpEntity<InpGiftCardReceive>(req, null);
        final ResponseEntity<OutGiftCardReceive> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGiftCardReceive.class);
        return responseEntity.getBody();
    }

    /**
     * InputReceivedCertConfirmation is also the request type of revokeCert. Both calls read
     * OutChangeTranPass.
     */
    @Override
    public OutChangeTranPass receivedCertConfirmation(InputReceivedCertConfirmation req) {
        final String methodUrl = "/mobile/receivedCertConfirmation";
        final HttpEntity<InputReceivedCertConfirmation> requestEntity = new HttpEntity<InputReceivedCertConfirmation>(req, null);
        final ResponseEntity<OutChangeTranPass> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChangeTranPass.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InputRequestRegisterInfo to "/mobile/registerInfo", under "/mobile", unlike
     * doRegister's bare "/register".
     */
    @Override
    public OutRegisterInfo registerInfo(InputRequestRegisterInfo req) {
        final String methodUrl = "/mobile/registerInfo";
        final HttpEntity<InputRequestRegisterInfo> requestEntity = new HttpEntity<InputRequestRegisterInfo>(req, null);
        final ResponseEntity<OutRegisterInfo> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutRegisterInfo.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpRemainingLimits and decodes OutRemainingLimits. The limits are fetched anew on
     * every call.
     */
    @Override
    public OutRemainingLimits remainingLimits(InpRemainingLimits req) {
        final String methodUrl = "/mobile/remainingLimits";
        final HttpEntity<InpRemainingLimits> requestEntity = new HttpEntity<InpRemainingLimits>(req, null);
        final ResponseEntity<OutRemainingLimits> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutRemainingLimits.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InputRequestApprove and reads the shared OutChangeTranPass.
     */
    @Override
    public OutChangeTranPass requestApprove(InputRequestApprove req) {
        final String methodUrl = "/mobile/requestApprove";
        final HttpEntity<InputRequestApprove> requestEntity = new HttpEntity<InputRequestApprove>(req, null);
        final ResponseEntity<OutChangeTranPass> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChangeTranPass.class);
        return responseEntity.getBody();
    }

    /**
     * The path is "/mobile/removeCertificate", not the method name. It posts the same request type
     * as receivedCertConfirmation.
     */
    @Override
    public OutChangeTranPass revokeCert(InputReceivedCertConfirmation req) {
        final String methodUrl = "/mobile/removeCertificate";
        final HttpEntity<InputReceivedCertConfirmation> requestEntity = new HttpEntity<InputReceivedCertConfirmation>(req, null);
        final ResponseEntity<OutChangeTranPass> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChangeTranPass.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpSamatInquiry, the request type bouncedChequesInquiry also uses, and reads
     * OutSamatInquiry.
     */
    @Override
    public OutSamatInquiry samatInquiry(InpSamatInquiry req) {
        final String methodUrl = "/mobile/samatInquiry";
        final HttpEntity<InpSamatInquiry> requestEntity = new HttpEntity<InpSamatInquiry>(req, null);
        final ResponseEntity<OutSamatInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSamatInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpGiftCardModifyScheduledSms and reads OutBouncedChequesCustomerInquiry.
     */
    @Override
    public OutBouncedChequesCustomerInquiry scheduledSmsEdit(InpGiftCardModifyScheduledSms req) {
        final String methodUrl = "/mobile/scheduledSmsEdit";
        final HttpEntity<InpGiftCardModifyScheduledSms> requestEntity = new HttpEntity<InpGiftCardModifyScheduledSms>(req, null);
        final ResponseEntity<OutBouncedChequesCustomerInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBouncedChequesCustomerInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Takes InpCcPayment and decodes OutCcPayment, while ccPayment uses the credit-card-repay
     * classes.
     */
    @Override
    public OutCcPayment scmTran(InpCcPayment req) {
        final String methodUrl = "/mobile/scmTran";
        final HttpEntity<InpCcPayment> requestEntity = new HttpEntity<InpCcPayment>(req, null);
        final ResponseEntity<OutCcPayment> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutCcPayment.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpGetSecurityQuestions and decodes OutSecurityQuestions.
     */
    @Override
    public OutSecurityQuestions securityQuestions(InpGetSecurityQuestions req) {
        final String methodUrl = "/mobile/securityQuestions";
        final HttpEntity<InpGetSecurityQuestions> requestEntity = new HttpEntity<InpGetSecurityQuestions>(req, null);
        final ResponseEntity<OutSecurityQuestions> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSecurityQuestions.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpSecurityQuestions to "/mobile/securityQuestionsSubmitOrUpdate" and decodes
     * OutSubmitSecurityQuestions.
     */
    @Override
    public OutSubmitSecurityQuestions securityQuestionsSubmitOrUpdate(InpSecurityQuestions req) {
        final String methodUrl = "/mobile/securityQuestionsSubmitOrUpdate";
        final HttpEntity<InpSecurityQuestions> requestEntity = new HttpEntity<InpSecurityQuestions>(req, null);
        final ResponseEntity<OutSubmitSecurityQuestions> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSubmitSecurityQuestions.class);
        return responseEntity.getBody();
    }

    /**
     * InpGiftCardSendSms is also posted by sendReminderGiftCardSms. OutGiftCodeSendOtp is shared
     * with sendOtpGiftCardForSecondPin.
     */
    @Override
    public OutGiftCodeSendOtp sendOtpGiftCard(InpGiftCardSendSms req) {
        final String methodUrl = "/mobile/sendOtpGiftCard";
        final HttpEntity<InpGiftCardSendSms> requestEntity = new HttpEntity<InpGiftCardSendSms>(req, null);
        final ResponseEntity<OutGiftCodeSendOtp> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGiftCodeSendOtp.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpGiftCardOtpForSecondPin and reads OutGiftCodeSendOtp, like sendOtpGiftCard.
     */
    @Override
    public OutGiftCodeSendOtp sendOtpGiftCardForSecondPin(InpGiftCardOtpForSecondPin req) {
        final String methodUrl = "/mobile/sendOtpGiftCardForSecondPin";
        final HttpEntity<InpGiftCardOtpForSecondPin> requestEntity = new HttpEntity<InpGiftCardOtpForSecondPin>(req, null);
        final ResponseEntity<OutGiftCodeSendOtp> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutGiftCodeSendOtp.class);
        return responseEntity.getBody();
    }

    /**
     * Same request type as sendOtpGiftCard, with the reply read as
     * OutBouncedChequesCustomerInquiry.
     */
    @Override
    public OutBouncedChequesCustomerInquiry sendReminderGiftCardSms(InpGiftCardSendSms req) {
        final String methodUrl = "/mobile/sendReminderGiftCardSms";
        final HttpEntity<InpGiftCardSendSms> requestEntity = new HttpEntity<InpGiftCardSendSms>(req, null);
        final ResponseEntity<OutBouncedChequesCustomerInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBouncedChequesCustomerInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InputSendValidationInfo and reads the shared OutChangeTranPass.
     */
    @Override
    public OutChangeTranPass sendValidationInfo(InputSendValidationInfo req) {
        final String methodUrl = "/mobile/sendValidationInfo";
        final HttpEntity<InputSendValidationInfo> requestEntity = new HttpEntity<InputSendValidationInfo>(req, null);
        final ResponseEntity<OutChangeTranPass> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutChangeTranPass.class);
        return responseEntity.getBody();
    }

    /**
     * Distinct from setCardSecondPin: this posts InpSetCardSecondPin to "/mobile/setCardPin2" and
     * returns OutBase.
     */
    @Override
    public OutBase setCardPin2(InpSetCardSecondPin req) {
        final String methodUrl = "/mobile/setCardPin2";
        final HttpEntity<InpSetCardSecondPin> requestEntity = new HttpEntity<InpSetCardSecondPin>(req, null);
        final ResponseEntity<OutBase> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBase.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpGiftCardSetSecondPin to "/mobile/setCardSecondPin" and reads
     * OutBouncedChequesCustomerInquiry.
     */
    @Override
    public OutBouncedChequesCustomerInquiry setCardSecondPin(InpGiftCardSetSecondPin req) {
        final String methodUrl = "/mobile/setCardSecondPin";
        final HttpEntity<InpGiftCardSetSecondPin> requestEntity = new HttpEntity<InpGiftCardSetSecondPin>(req, null);
        final ResponseEntity<OutBouncedChequesCustomerInquiry> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutBouncedChequesCustomerInquiry.class);
        return responseEntity.getBody();
    }

    /**
     * Stores the base for every later call without checking or trimming it. The value must already
     * be the exact prefix wanted, with no trailing slash, since each path starts with one. A null
     * value makes each later call throw NullPointerException at rootUrl.concat.
     */
    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    /**
     * A POST under "/mobile" with an InpEmpty body. getSignAppLink reads the same class by GET
     * from "/signAppLink".
     */
    @Override
    public OutSignAppLink signAppLink(InpEmpty req) {
        final String methodUrl = "/mobile/signAppLink";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutSignAppLink> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutSignAppLink.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpUpdateConfig and decodes OutUpdateConfig. getConfig is a separate call.
     */
    @Override
    public OutUpdateConfig updateConfig(InpUpdateConfig req) {
        final String methodUrl = "/mobile/updateConfig";
        final HttpEntity<InpUpdateConfig> requestEntity = new HttpEntity<InpUpdateConfig>(req, null);
        final ResponseEntity<OutUpdateConfig> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutUpdateConfig.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpUpdateTranDetails and decodes OutUpdateTranDetails.
     */
    @Override
    public OutUpdateTranDetails updateTranDetails(InpUpdateTranDetails req) {
        final String methodUrl = "/mobile/updateTranDetails";
        final HttpEntity<InpUpdateTranDetails> requestEntity = new HttpEntity<InpUpdateTranDetails>(req, null);
        final ResponseEntity<OutUpdateTranDetails> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutUpdateTranDetails.class);
        return responseEntity.getBody();
    }

    /**
     * The method and path end in "CreditCardPay", but the classes are InpValidateCreditCard and
     * OutValidateCreditCard.
     */
    @Override
    public OutValidateCreditCard validateCreditCardPay(InpValidateCreditCard req) {
        final String methodUrl = "/mobile/validateCreditCardPay";
        final HttpEntity<InpValidateCreditCard> requestEntity = new HttpEntity<InpValidateCreditCard>(req, null);
        final ResponseEntity<OutValidateCreditCard> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutValidateCreditCard.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpValidateCreditPay and decodes OutValidateCreditPay.
     */
    @Override
    public OutValidateCreditPay validateCreditPay(InpValidateCreditPay req) {
        final String methodUrl = "/mobile/validateCreditPay";
        final HttpEntity<InpValidateCreditPay> requestEntity = new HttpEntity<InpValidateCreditPay>(req, null);
        final ResponseEntity<OutValidateCreditPay> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutValidateCreditPay.class);
        return responseEntity.getBody();
    }

    /**
     * Posts InpValidateLoan and decodes OutValidateLoan.
     */
    @Override
    public OutValidateLoan validateLoan(InpValidateLoan req) {
        final String methodUrl = "/mobile/validateLoan";
        final HttpEntity<InpValidateLoan> requestEntity = new HttpEntity<InpValidateLoan>(req, null);
        final ResponseEntity<OutValidateLoan> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutValidateLoan.class);
        return responseEntity.getBody();
    }

    /**
     * Sends an InpEmpty body and decodes OutVirtualGiftCardLimit.
     */
    @Override
    public OutVirtualGiftCardLimit virtualGiftCardLimit(InpEmpty req) {
        final String methodUrl = "/mobile/virtualGiftCardLimit";
        final HttpEntity<InpEmpty> requestEntity = new HttpEntity<InpEmpty>(req, null);
        final ResponseEntity<OutVirtualGiftCardLimit> responseEntity = restTemplate.exchange(rootUrl.concat(methodUrl), HttpMethod.POST, requestEntity, OutVirtualGiftCardLimit.class);
        return responseEntity.getBody();
    }
}
