/*
 * Shows the gift card change-password layout and, when a send-OTP request returns, opens the OTP
 * screen with what that screen needs to set a new second PIN. openOtpActivity reads the public
 * fields referenceNo and receiveResult, and this class never sets them, so they must hold values
 * before it runs. A redelivered intent can also close this screen.
 */
package giftcard.otp;

import android.content.Intent;
import android.os.Bundle;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BaseActivity;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCodeSendOtp;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;
import ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard.GiftCardReceiveOtpActivity_;

@SuppressWarnings("all")
public abstract class GiftCardChangePasswordBase extends BaseActivity {

    public OutGiftCardReceiveResult receiveResult;
    public SpEditText pinInput;
    public SpEditText confirmPinInput;
    public String referenceNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_change_password);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The screen closes only when the finish_self extra is true. onSetSecondPinResult in
        // GiftCardOtpBase sends an intent with this extra after a successful PIN change.
        if (intent != null && intent.getBooleanExtra("finish_self", false)) {
            finish();
        }
    }

    /**
     * Callback for the send-OTP request. On error it only shows an alert. Otherwise it passes the
     * new PIN under the secondeCodePin extra and sets origin to passManagement, which
     * GiftCardOtpBase.submitOtp routes to the setCardSecondPin request.
     */
    public void openOtpActivity(String secondPin, OutGiftCodeSendOtp outGiftCodeSendOtp, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            AlertTemplate.handleException(this, errorInfo.exception);
            return;
        }
        GiftCardReceiveOtpActivity_.GiftCardReceiveOtpActivityBuilder giftCardReceiveOtpActivityBuilder = GiftCardReceiveOtpActivity_.createBuilder(this);
        giftCardReceiveOtpActivityBuilder.withToolbarTitle(referenceNo);
        giftCardReceiveOtpActivityBuilder.withGiftCardReceive(receiveResult);
        giftCardReceiveOtpActivityBuilder.get().putExtra("secondeCodePin", secondPin);
        giftCardReceiveOtpActivityBuilder.withPhone(outGiftCodeSendOtp.getResult());
        giftCardReceiveOtpActivityBuilder.get().putExtra("origin", "passManagement");
        giftCardReceiveOtpActivityBuilder.start();
    }
}
