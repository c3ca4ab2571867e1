/*
 * Counts down the OTP resend wait on the resend button of a GiftCardOtpBase. Each tick shows the
 * time left and disables the button, and the finish re-enables it with the resend label. Both
 * steps skip a null button.
 */
package giftcard.otp;

import android.os.CountDownTimer;

import app.util.AppHelper;

public class ResendOtpTimer extends CountDownTimer {
    public final GiftCardOtpBase activity;

    public ResendOtpTimer(GiftCardOtpBase giftCardOtpBase, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = giftCardOtpBase;
    }

    @Override
    public void onFinish() {
        if (activity.resendButton != null) {
            activity.resendButton.setText(AppHelper.getLocalizedString(activity, "resend_otp"));
            activity.resendButton.setEnabled(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, split into minutes and seconds; for example, 75000 ms gives 75 s,
        // shown as 1 and 15.
        long seconds = millisUntilFinished / 1000;
        // Remaining time shown as minutes and seconds
        String localizeNumbers = AppHelper.localizeNumbers(activity, String.format(
                AppHelper.getLocalizedString(activity, "btn_resend_otp_timer"),
                seconds / 60,
                seconds % 60));
        if (activity.resendButton != null) {
            activity.resendButton.setText(localizeNumbers);
            activity.resendButton.setEnabled(false);
        }
    }
}
