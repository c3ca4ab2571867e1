/*
 * Takes an OTP for a gift card and sends one of three requests, chosen by flowOrigin: receiving a
 * card, changing its status, or setting a new second PIN. submitOtp validates the code and picks
 * the request. Each server result comes back on a callback that hides the progress view and either
 * shows an alert or moves on to the next screen. A resend countdown is drawn by ResendOtpTimer.
 * Its deadline is kept in resendDeadline so that the countdown can be stopped in onStop and
 * resumed in onStart. The public fields must be filled before submitOtp runs.
 */
package giftcard.otp;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import support.views.edit.text.ViewUtils;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardChangeStatus;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardReceive;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardSetSecondPin;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesCustomerInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardChangeStatus;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardReceive;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCodeSendOtp;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.giftCard.GiftCardPreviewActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard.GiftCardChangePasswordActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.receivedHistory.GiftCardReceivedHistoryActivity_;
import security.crypto.CryptoUtils;

@SuppressWarnings("all")
public abstract class GiftCardOtpBase extends BaseActivity {
    public SpEditText uniqueCodeInput;
    public SpTextView titleText5;
    /**
     * The new second PIN. submitOtp encrypts it and sends it as newPin2 on the passManagement
     * route.
     */
    public String newSecondPin;
    public String pendingPin;
    public String cardPin;
    /**
     * Chooses the request in submitOtp. The values passManagement, activate, deactivate and
     * receiveFlow each send a request; any other value sends nothing.
     */
    public String flowOrigin;
    /**
     * Supplies the card number, CVV2 and expiry date for the setCardSecondPin request.
     */
    public OutGiftCardReceiveResult receiveResult;
    /**
     * Sent as the reference number in both the receiveGiftCard and giftCardChangeStatus requests.
     */
    public String referenceNo;
    public CountDownTimer resendTimer;
    public SpButton resendButton;
    /**
     * Wall-clock time in milliseconds when the countdown ends. Zero means no countdown should be
     * resumed. It is set by startResendTimer and cleared only when a non-empty code is submitted.
     */
    private long resendDeadline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_otp_code);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A countdown ended by onStop resumes with the time it had left.
        if (resendDeadline > 0) {
            // The old timer is cancelled first so that two timers never write to the resend button
            // at once.
            if (resendTimer != null) {
                resendTimer.cancel();
            }
            // Clamping the duration to at least 1 ms keeps it positive. If the deadline has
            // already passed, the new timer finishes almost at once and re-enables the resend
            // button. For example, a timer stopped with 50 s left and restarted 20 s later runs
            // for the remaining 30000 ms.
            resendTimer = new ResendOtpTimer(this, Math.max(resendDeadline - System.currentTimeMillis(), 1L), 1000L).start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the screen ends the countdown, and onStart resumes it.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the Done action submits. Any other action returns false, which leaves it to the
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(uniqueCodeInput.getWindowToken(), 0);
        submitOtp();
        return true;
    }

    public void submitOtp() {
        // The countdown stops once a code is submitted; an empty one leaves it running.
        CountDownTimer countDownTimer = resendTimer;
        // The timer is cancelled and the deadline cleared only for a non-empty code, so the
        // countdown also stays stopped after onStop and onStart.
        if (countDownTimer != null && uniqueCodeInput.getText() != null && !ViewUtils.getText(uniqueCodeInput).isEmpty()) {
            countDownTimer.cancel();
            resendDeadline = 0;
        }

        String uniqueCode = uniqueCodeInput.getText() != null ? ViewUtils.getText(uniqueCodeInput) : "";
        boolean valid = true;
        if (uniqueCode.isEmpty()) {
            ProgressHelper.showMessage(AppHelper.getLocalizedString(this, "error_empty_unique_code"));
            valid = false;
        }
        if (valid) {
            // A null flowOrigin would make the string switch below throw, so flowOrigin must be
            // set before submit.
            String str = flowOrigin;
            // Which request to send depends on the flow that opened this screen
            int route = -1;
            switch (str) {
                case "passManagement":
                    route = 1;
                    break;
                case "activate":
                    route = 2;
                    break;
                case "deactivate":
                    route = 3;
                    break;
                case "receiveFlow":
                    route = 0;
                    break;
                // An unknown origin leaves route at -1, so nothing is sent. The countdown may
                // already have been cancelled above.
                default:
                    break;
            }

            // Receive flow: sends the reference number and OTP to receiveGiftCard, and
            // onReceiveResult handles the response.
            if (route == 0) {
                ProgressHelper.show(this);
                String referenceNo = this.referenceNo;
                String text = uniqueCodeInput.getText().toString();
                InpGiftCardReceive inpGiftCardReceive = new InpGiftCardReceive();
                inpGiftCardReceive.setReferenceNo(referenceNo);
                inpGiftCardReceive.setOtp(text);
                new ServerCallTask<>(this, OutGiftCardReceive.class, InpGiftCardReceive.class, "receiveGiftCard", (ICallBack<OutGiftCardReceive>) this::onReceiveResult, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpGiftCardReceive);
            } else if (route == 2) {
                changeCardStatus(0);
            } else if (route == 3) {
                changeCardStatus(5);
            } else if (route == 1) {
                ProgressHelper.show(this);
                // All three card details come from receiveResult, so it must be non-null on the
                // passManagement route.
                String pan = receiveResult.getCardNumber();
                String cvv2 = receiveResult.getCvv2();
                String expDate = receiveResult.getExpDate();
                String newPin2 = newSecondPin;
                String otp = uniqueCodeInput.getText().toString();
                InpGiftCardSetSecondPin inpGiftCardSetSecondPin = new InpGiftCardSetSecondPin();
                inpGiftCardSetSecondPin.setPan(pan);
                // The CVV2, expiry date and new PIN are encrypted with
                // CryptoUtils.encryptWithDefaultKey, while the card number and OTP are sent as
                // they are.
                inpGiftCardSetSecondPin.setCvv2(CryptoUtils.encryptWithDefaultKey(this, cvv2));
                inpGiftCardSetSecondPin.setExpDate(CryptoUtils.encryptWithDefaultKey(this, expDate));
                inpGiftCardSetSecondPin.setNewPin2(CryptoUtils.encryptWithDefaultKey(this, newPin2));
                inpGiftCardSetSecondPin.setOtp(otp);
                new ServerCallTask<>(this, OutBouncedChequesCustomerInquiry.class, InpGiftCardSetSecondPin.class, "setCardSecondPin", (ICallBack<OutBouncedChequesCustomerInquiry>) this::onSetSecondPinResult, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpGiftCardSetSecondPin);
            }
        }
    }

    /**
     * Handles the setCardSecondPin response. Every callback here first hides the progress view
     * that submitOtp showed.
     */
    public void onSetSecondPinResult(OutBouncedChequesCustomerInquiry outBouncedChequesCustomerInquiry, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            AlertTemplate.handleException(this, errorInfo.exception);
            return;
        }
        AlertTemplate.showMessageWithCallback(this, AppHelper.getLocalizedString(this, "gift_card_second_password_change_success"), (dialogInterface, i) -> {
            // When the success message is dismissed, this returns to the change-password activity
            // with finish_self set, so that its onNewIntent closes it.
            Intent intent = new Intent(this, GiftCardChangePasswordActivity_.class);
            // CLEAR_TOP | SINGLE_TOP
            intent.addFlags(603979776);
            intent.putExtra("finish_self", true);
            startActivity(intent);
        });
    }

    /**
     * Starts a two-minute countdown that ticks every second. It also records the deadline so that
     * onStart can resume it after the screen was stopped.
     */
    public final void startResendTimer() {
        resendButton.setVisibility(View.VISIBLE);
        resendDeadline = System.currentTimeMillis() + 120000L;
        resendTimer = new ResendOtpTimer(this, 120000L, 1000L).start();
    }

    /**
     * Result of the first OTP send. On failure the resend button is made visible, enabled and
     * labelled for resend, so the user can retry at once without a countdown. On success the
     * countdown starts.
     */
    public void onSendOtpResult(OutGiftCodeSendOtp outGiftCodeSendOtp, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            if (resendButton != null) {
                resendButton.setVisibility(View.VISIBLE);
                resendButton.setText(AppHelper.getLocalizedString(this, "resend_otp"));
                resendButton.setEnabled(true);
            }
            AlertTemplate.handleException(this, errorInfo.exception);
            return;
        }
        startResendTimer();
    }

    /**
     * Result of a resend. It behaves like onSendOtpResult: failure allows an immediate retry, and
     * success starts a fresh two-minute countdown.
     */
    public void onResendOtpResult(OutGiftCodeSendOtp outGiftCodeSendOtp, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            if (resendButton != null) {
                resendButton.setVisibility(View.VISIBLE);
                resendButton.setText(AppHelper.getLocalizedString(this, "resend_otp"));
                resendButton.setEnabled(true);
            }
            AlertTemplate.handleException(this, errorInfo.exception);
        } else {
            startResendTimer();
        }
    }

    /**
     * On success it opens the preview screen with the card text, the image endpoint and the whole
     * result taken from the response.
     */
    public void onReceiveResult(OutGiftCardReceive outGiftCardReceive, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            AlertTemplate.handleException(this, errorInfo.exception);
        } else {
            GiftCardPreviewActivity_.GiftCardPreviewBuilder giftCardPreviewBuilderCreateBuilder = GiftCardPreviewActivity_.createBuilder(this);
            giftCardPreviewBuilderCreateBuilder.cardText(outGiftCardReceive.getResult().getCardText());
            giftCardPreviewBuilderCreateBuilder.imageUrl(outGiftCardReceive.getResult().getImageEndpoint());
            giftCardPreviewBuilderCreateBuilder.giftCardReceive(outGiftCardReceive.getResult());
            giftCardPreviewBuilderCreateBuilder.start();
        }
    }

    /**
     * Sends the entered OTP and the reference number with the new status to giftCardChangeStatus.
     */
    public final void changeCardStatus(int status) {
        ProgressHelper.show(this);
        String str = referenceNo;
        String cardText = ViewUtils.getText(uniqueCodeInput);
        InpGiftCardChangeStatus inpGiftCardChangeStatus = new InpGiftCardChangeStatus();
        inpGiftCardChangeStatus.setReferenceNo(str);
        inpGiftCardChangeStatus.setOtp(cardText);
        inpGiftCardChangeStatus.setNewStatus(status);
        // The lambda captures status so that the result handler knows which change was requested,
        // since the response is not used for that.
        new ServerCallTask<>(this, OutGiftCardChangeStatus.class, InpGiftCardChangeStatus.class, "giftCardChangeStatus", (ICallBack<OutGiftCardChangeStatus>) (result, errorInfo) -> onChangeStatusResult(status, result, errorInfo), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpGiftCardChangeStatus);
    }

    public void onChangeStatusResult(int status, OutGiftCardChangeStatus outGiftCardChangeStatus, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            AlertTemplate.handleException(this, errorInfo.exception);
            return;
        }
        // Status 5 shows the block message, and any other status shows the activation message.
        String localizedString = AppHelper.getLocalizedString(this, status == 5 ? "gift_card_block_success" : "gift_card_activate_success");
        AlertTemplate.showMessageWithCallback(this, localizedString, (dialogInterface, i) -> {
            // After the message is dismissed, the history screen is brought up with the flags
            // below instead of being added as another new copy.
            Intent intent = new Intent(this, GiftCardReceivedHistoryActivity_.class);
            // CLEAR_TOP | SINGLE_TOP
            intent.addFlags(603979776);
            startActivity(intent);
        });
    }
}
