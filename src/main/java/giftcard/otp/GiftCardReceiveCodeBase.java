/*
 * Collects a gift card's unique code and, after the user accepts the terms dialog, requests an OTP
 * for it and opens the OTP screen. The Done key leads to showTermsDialog, which checks for an
 * empty code. Accepting the terms runs requestOtp, and the server's answer returns to
 * openOtpActivityForReceive.
 */
package giftcard.otp;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import support.views.edit.text.ViewUtils;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.giftcard.ui2.TermsConditionsDialog;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCodeSendOtp;
import ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard.GiftCardReceiveOtpActivity_;

@SuppressWarnings("all")
public abstract class GiftCardReceiveCodeBase extends BaseActivity {

    public SpEditText uniqueCodeInput;

    /**
     * Only the Done action is handled. It hides the keyboard and then starts the terms step. Other
     * actions return false.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(uniqueCodeInput.getWindowToken(), 0);
        showTermsDialog();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_receive_code);
    }

    /**
     * On success this opens the OTP screen with the typed code and the phone from the response.
     * The origin receiveFlow is the value submitOtp in GiftCardOtpBase maps to the receiveGiftCard
     * request.
     */
    public void openOtpActivityForReceive(OutGiftCodeSendOtp outGiftCodeSendOtp, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            AlertTemplate.handleException(this, errorInfo.exception);
            return;
        }
        GiftCardReceiveOtpActivity_.GiftCardReceiveOtpActivityBuilder giftCardReceiveOtpActivityBuilder = GiftCardReceiveOtpActivity_.createBuilder(this);
        giftCardReceiveOtpActivityBuilder.get().putExtra("toolbarTitle", "info_receive_new_virtual_gift_card");
        giftCardReceiveOtpActivityBuilder.withUniqueCode(uniqueCodeInput.getText().toString());
        giftCardReceiveOtpActivityBuilder.withPhone(outGiftCodeSendOtp.getResult());
        giftCardReceiveOtpActivityBuilder.get().putExtra("origin", "receiveFlow");
        giftCardReceiveOtpActivityBuilder.start();
    }

    public void showTermsDialog() {
        // An empty or null code shows an error and stops before the dialog is shown.
        String uniqueCode = uniqueCodeInput.getText() != null ? ViewUtils.getText(uniqueCodeInput) : "";
        boolean empty = uniqueCode.isEmpty();
        boolean valid = true;
        if (empty) {
            ProgressHelper.showMessage(AppHelper.getLocalizedString(this, "error_empty_unique_code"));
            valid = false;
        }
        if (valid) {
            // The OTP is requested only after the terms are accepted
            TermsConditionsDialog termsConditionsDialog = new TermsConditionsDialog(this, "gift_card_title_terms_conditions", "gift_card_receive_terms_conditions", this::requestOtp);
            // The dialog's animation is set before show(), so it applies when the dialog first
            // opens.
            termsConditionsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            termsConditionsDialog.show();
        }
    }

    /**
     * Shows the progress view, which openOtpActivityForReceive hides. It sends the code as
     * currently typed, read again at this point.
     */
    public final void requestOtp() {
        ProgressHelper.show(this);
        BankApi.sendOtpGiftCard(this, uniqueCodeInput.getText().toString(), this::openOtpActivityForReceive);
    }
}
