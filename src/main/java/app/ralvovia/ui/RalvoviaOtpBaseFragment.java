/*
 * Shared OTP logic for the last page: requestOtp asks the server to send a code for the sheba held
 * by parentActivity, and submitChangeSheba sends that code with both account numbers to change the
 * default sheba. Both run as ServerCallTask on the thread-pool executor and report to
 * onOtpRequestResult and onChangeShebaResult. A successful OTP request starts a two-minute
 * countdown that keeps the resend button disabled; onStop cancels it and onStart rebuilds it
 * against the same deadline. After the change request, either outcome ends in a dialog whose
 * callback finishes the activity.
 */
package app.ralvovia.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.transfer.ui.BaseFragment;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;

import androidx.fragment.app.FragmentActivity;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.model.input.InpIsSejamChangeSheba;
import ir.lorvilor.www.meb_bank.model.input.InpSejamShebaOtp;
import ir.lorvilor.www.meb_bank.model.output.OutIsSejam;

import app.util.AppHelper;

public class RalvoviaOtpBaseFragment extends BaseFragment {

    public SpEditText otpInput;
    public SpButton resendButton;

    public CountDownTimer resendTimer;

    /**
     * Elapsed-realtime instant when resending is allowed again; it is kept across stop and start
     * so the countdown is not reset.
     */
    private long resendDeadline;

    /**
     * Set by the subclass in onViewChanged; every request and finish call dereferences it, so it
     * must be set before either request.
     */
    public RalvoviaEditActivity parentActivity;

    public final void submitChangeSheba(String otp) {

        if (getActivity() != null)
            ProgressHelper.showProgress(getContext());
        FragmentActivity context = getActivity();

        InpIsSejamChangeSheba req = new InpIsSejamChangeSheba();
        // crgAccountNo comes from page 1 and accountNo from page 3; both are converted to English
        // digits before sending, while the OTP goes as typed.
        req.setCrgAccountNo(AppHelper.toEnglishDigits(context, parentActivity.crgAccountNo));
        req.setAccountNo(AppHelper.toEnglishDigits(context, parentActivity.accountNo));
        req.setOtp(otp);

        // Runs on the shared thread pool; the reply is delivered to onChangeShebaResult.
        new ServerCallTask<>(context, OutIsSejam.class, InpIsSejamChangeSheba.class, "changeDefaultSheba",
                this::onChangeShebaResult, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, req);
    }


    public boolean onOtpEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        // Done is consumed by returning true; other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(otpInput.getWindowToken(), 0);


            // Submits whatever text the field holds, with no emptiness check.
            submitChangeSheba(otpInput.getText().toString());


            return true;
        }
        return false;
    }

    public void onChangeShebaResult(OutIsSejam result, ErrorInfo error) {
        ProgressHelper.hideProgress();

        if (error.hasException()) {
            ProgressHelper.dismissProgress();
            // On error the alert's callback finishes the activity, so a failed change also ends
            // the flow.
            AlertTemplate.handleExceptionWithCallback(requireContext(), error.exception, this::finishOnSuccess);
        } else {


            // On success the localized confirmation is shown and the activity finishes when it is
            // closed.
            AlertTemplate.showMessageWithCallback(getContext(), AppHelper.getLocalizedString(requireContext(), "change_sheba_success"),
                    this::finishOnDialogClose);
        }
    }


    /**
     * Callback of the error alert in onChangeShebaResult; it finishes the host activity.
     */
    public void finishOnSuccess(String msg, ErrorInfo errorInfo) {
        parentActivity.finish();
    }

    /**
     * Callback of the success message; it finishes the host activity.
     */
    public void finishOnDialogClose(String msg, ErrorInfo errorInfo) {
        parentActivity.finish();
    }

    public void onOtpRequestResult(OutIsSejam result, ErrorInfo error) {
        ProgressHelper.hideProgress();

        if (error.hasException()) {

            // After a failed request the resend button is usable at once, so the user can retry
            // without waiting for a countdown.
            if (resendButton != null) {
                resendButton.setVisibility(View.VISIBLE);

                resendButton.setText(AppHelper.getLocalizedString(requireContext(), "resend_otp"));

                resendButton.setEnabled(true);

            }

            ProgressHelper.dismissProgress();
            AlertTemplate.handleException(getContext(), error.exception);
        } else {

            // Only a successful request starts the countdown.
            startResendTimer();

        }
    }

    public final void requestOtp() {

        if (getActivity() != null)

            ProgressHelper.showProgress(getContext());
        FragmentActivity context = getActivity();

        // Set on page 3 from the chosen account's IBAN.
        String sheba = parentActivity.sheba;

        InpSejamShebaOtp req = new InpSejamShebaOtp();
        req.setSheba(sheba);
        new ServerCallTask<>(context, OutIsSejam.class, InpSejamShebaOtp.class, "changeShebaOtp",
                this::onOtpRequestResult, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, req);
    }

    public final void startResendTimer() {

        // With no button there is nothing to update, so no timer is started.
        if (resendButton == null) return;

        resendButton.setVisibility(View.VISIBLE);

        // 2 * 60 * 1000 = 120000 ms from the first start, ticking every 1000 ms. The button stays
        // disabled until onFinish.
        if (resendTimer == null) resendDeadline = SystemClock.elapsedRealtime() + 2 * 60 * 1000;
        // On a restart the duration is what remains of the saved deadline, so restarting 30 s
        // after the first start gives 90000 ms.
        resendTimer = new CountDownTimer(resendDeadline - SystemClock.elapsedRealtime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Whole seconds left, truncated: 119999 ms gives 119, which formatTimer shows as 1
                // minute 59 seconds.
                String message = formatTimer(RalvoviaOtpBaseFragment.this, millisUntilFinished / 1000);
                if (resendButton != null) {
                    resendButton.setText(message);
                    resendButton.setEnabled(false);
                }

            }

            @Override
            public void onFinish() {
                // Clearing the field lets the next startResendTimer set a fresh deadline and keeps
                // onStart from restarting a finished countdown.
                resendTimer = null;
                if (resendButton != null) {
                    resendButton.setText(AppHelper.getLocalizedString(requireContext(), "resend_otp"));
                    resendButton.setEnabled(true);
                }
            }
        }.start();

    }

    public static String formatTimer(RalvoviaOtpBaseFragment fragment, long secondsRemaining) {
        // Fills the localized template with minutes and seconds; 125 seconds gives 2 and 5.
        return String.format(AppHelper.getLocalizedString(fragment.requireContext(), "btn_resend_otp_timer"), secondsRemaining / 60, secondsRemaining % 60);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes a countdown that onStop cancelled.
        if (resendTimer != null) startResendTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops further ticks while stopped; resendTimer stays set and resendDeadline
        // is unchanged.
        if (resendTimer != null) resendTimer.cancel();
    }
}
