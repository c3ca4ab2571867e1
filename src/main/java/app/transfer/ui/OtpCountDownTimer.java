/*
 * Drives the SMS OTP button's countdown: each tick shows the remaining seconds and keeps the
 * button disabled. When it finishes, the button gets its label back and is enabled again. Both
 * steps skip a null button.
 */
package app.transfer.ui;

import android.os.CountDownTimer;
import android.widget.Button;

import app.util.AppHelper;

public class OtpCountDownTimer extends CountDownTimer {
    public final OtpFragment owner;

    public OtpCountDownTimer(OtpFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms shows as 59.
        String str = OtpFragment.toLocale(this.owner, millisUntilFinished / 1000);
        if (this.owner.smsOtpButton != null) {
            this.owner.smsOtpButton.setText(str);
            this.owner.smsOtpButton.setEnabled(false);
        }
    }

    @Override
    public void onFinish() {
        Button button = this.owner.smsOtpButton;
        if (button != null) {
            button.setText(AppHelper.getLocalizedString(this.owner.requireContext(), "get_otp_harim"));
            this.owner.smsOtpButton.setEnabled(true);
        }
    }
}
