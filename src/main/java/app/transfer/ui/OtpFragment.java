/*
 * Runs the code-entry step of the card transfer. It shows the source card and collects a code of
 * at least five characters. On submit, the code is stored in the CardFlowActivity's pinValue and
 * the flow's fragment 7 opens. The code may come from the p3 argument, a secret saved for the
 * card, another activity's result, or typing. onResume decides which of the app-OTP, SMS-OTP and
 * fingerprint controls appear. After an OTP is sent, a two-minute resend countdown runs; onStop
 * cancels it and onStart restarts it for the time left.
 */
package app.transfer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.glomadrian.codeinputlib.CodeCircle;
import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import androidx.fragment.app.FragmentActivity;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;
import app.ui.CardFlowActivity;
import app.util.AppHelper;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.List;

public class OtpFragment extends BaseFragment {
    public Prefs prefs;
    public CodeCircle codeInput;
    public CodeInputCardNo cardNo;
    public LinearLayout fingerprintAnchor;
    public Button appOtpButton;
    public Button smsOtpButton;
    public TextView hintLabel;
    public OutCardObjsInner cardInfo;
    public CountDownTimer resendTimer;
    /**
     * Time on the elapsedRealtime clock, in milliseconds, at which the current resend countdown
     * ends; it is set in onOtpSent.
     */
    private long resendDeadline;
    /**
     * True only when onStop cancelled a countdown whose deadline had not yet passed.
     */
    private boolean resendInterrupted;

    public static String toLocale(OtpFragment fragment, long rem) {
        // Splits rem into a quotient and remainder by 60 for the timer pattern; for rem = 125 the
        // pattern receives 2 and 5.
        return String.format(AppHelper.getLocalizedString(fragment.requireContext(), "btn_resend_otp_timer"), Long.valueOf(rem / 60L), Long.valueOf(rem % 60L));
    }

    // Fills the code input with the secret saved for this card when fingerprint login is enabled.
    public static void fillSavedSecret(OtpFragment fragment) {
        // Runs only when the fingerprint preference exists and is true. It looks up the saved
        // secret by card number concatenated with pin2, plus "1". A lookup exception is printed
        // and leaves list null, so the input is redrawn unchanged. Otherwise the first entry's
        // value is decrypted into the code input.
        if (fragment.getBaseActivity() != null
                && fragment.getBaseActivity().ibSessionChecker.fingerprintEnabled().exists()
                && (Boolean) fragment.getBaseActivity().ibSessionChecker.fingerprintEnabled().get()) {
            List list = null;
            try {
                list = fragment.getBaseActivity().appDatabase.secretDao()
                        .find(fragment.cardInfo.getCardNo() + fragment.cardInfo.getPin2(), "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null) {
                fragment.codeInput.setTextExact(CryptoUtils.decrypt(((mci) list.get(0)).getValue()));
            }
            fragment.codeInput.invalidate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. For request code 1, the code is the host part of the returned
        // data URI and is submitted immediately.
        if (resultCode == -1 && requestCode == 1) {
            codeInput.setTextExact(data.getData().getHost());
            next();
        }
    }

    public void onOtpSent(OutBase resultObject, ErrorInfo errorInfo) {
        if (!errorInfo.hasException()) {
            // The deadline is recorded before the timer starts so onStop and onStart can compute
            // the time left. The countdown lasts 120000 ms with 1000 ms ticks. If the send failed,
            // no countdown starts.
            resendDeadline = SystemClock.elapsedRealtime() + 120000L;
            resendTimer = new OtpCountDownTimer(this, 120000L, 1000L).start();
        }
    }

    // Called when the code is complete or filled from the fingerprint.
    public void submitCode() {
        next();
    }

    public void next() {
        // The joined code needs at least 5 characters; with 4, an error dialog shows the localized
        // secrect_key_min message and nothing else happens.
        if (codeInput != null && AppHelper.joinCharacters(codeInput.getCode()).length() < 5) {
            AlertTemplate.showConnectionError(getContext(),
                    null,
                    AppHelper.localizeNumbers(getContext(), AppHelper.getLocalizedString(getContext(), "secrect_key_min")));
        } else {
            // The resend countdown is cancelled before leaving the step so it does not keep
            // ticking after navigation.
            if (resendTimer != null) {
                resendTimer.cancel();
            }
            FragmentActivity activity = getActivity();
            if (activity instanceof CardFlowActivity) {
                CardFlowActivity presenter = (CardFlowActivity) activity;
                presenter.pinValue = AppHelper.joinCharacters(codeInput.getCode());
                presenter.openFragment(presenter.fragmentFactory.getFragment(7), presenter.cardObj);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return rootView = inflater.inflate(R.layout.fragment_c2c_2_frg, group, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arguments are re-read on every resume: p1 gives the card and p3 an optional preset
        // code.
        cardInfo = (OutCardObjsInner) getArguments().getSerializable("p1");
        if (cardInfo != null) {
            cardNo.setTextExact(cardInfo.getCardNo());
            cardNo.invalidate();
        }

        // A non-empty p3 is shown directly and no completion listener is attached. Otherwise
        // CodeCompleteListener is attached and simulateTap is called.
        if (getArguments().getString("p3") != null && !getArguments().getString("p3").equals("")) {
            codeInput.setTextExact(getArguments().getString("p3"));
            codeInput.invalidate();
        } else {
            codeInput.setDoneListner(new CodeCompleteListener(this));
            codeInput.simulateTap();
        }

        // The fingerprint path and the early app-OTP setup apply only when no preset code was
        // given.
        if (getArguments().getString("p3") == null || getArguments().getString("p3").equals("")) {

            // The app OTP button needs OTP and app OTP both enabled for the card and one of the
            // two listed packages installed.
            if (cardInfo.isOtpEnable() &&
                    cardInfo.isAppOtpEnable() &&
                    (AppHelper.isPackageInstalled("ir.lorvilor.www.meb_otp", getContext().getPackageManager())
                            || AppHelper.isPackageInstalled("ir.lorvilor.www.meb_otp.debug", getContext().getPackageManager()))) {
                appOtpButton.setVisibility(View.VISIBLE);
            } else {
                appOtpButton.setVisibility(View.GONE);
            }

            // Fingerprint is offered only when the preference is true, the card has OTP disabled
            // and a saved secret exists. The early return then keeps the anchor visible and skips
            // the SMS button, the hint and the second simulateTap. That is why app-OTP visibility
            // is also set above.
            if (getBaseActivity() != null
                    && getBaseActivity().ibSessionChecker.fingerprintEnabled().exists()
                    && (Boolean) getBaseActivity().ibSessionChecker.fingerprintEnabled().get()
                    && !cardInfo.isOtpEnable()) {

                List<mci> ibList = getBaseActivity().appDatabase.secretDao()
                        .find(cardInfo.getCardNo() + cardInfo.getPin2(), "1");
                if (ibList != null && ibList.size() > 0) {
                    FingerprintAuthHelper fingerHelper = new FingerprintAuthHelper(getActivity(),
                            helper.fingerprintEnabled().getOr(Boolean.FALSE),
                            AppHelper.getLocalizedString(getContext(), "quavaria_dialog_card_title"),
                            fingerprintAnchor,
                            new HideKeyboardCallback(
                                    OtpFragment.this));
                    fingerHelper.updateVisibility();
                    return;
                }
            }
        }

        // Every path that reaches here hides the fingerprint anchor.
        fingerprintAnchor.setVisibility(View.GONE);

        if (cardInfo.isOtpEnable() &&
                cardInfo.isAppOtpEnable() &&
                (AppHelper.isPackageInstalled("ir.lorvilor.www.meb_otp", getContext().getPackageManager())
                        || AppHelper.isPackageInstalled("ir.lorvilor.www.meb_otp.debug", getContext().getPackageManager()))) {
            appOtpButton.setVisibility(View.VISIBLE);
        } else {
            appOtpButton.setVisibility(View.GONE);
        }

        if (cardInfo.isOtpEnable() &&
                cardInfo.isSmsOtpEnable()) {
            smsOtpButton.setVisibility(View.VISIBLE);
        } else {
            smsOtpButton.setVisibility(View.GONE);
        }
        codeInput.simulateTap();
        // The hint asks for an OTP when the card has OTP enabled, and for the card's second secret
        // key otherwise.
        if (cardInfo.isOtpEnable()) {
            hintLabel.setText(AppHelper.getLocalizedString(getContext(), "enter_otp_key"));
        } else {
            hintLabel.setText(AppHelper.getLocalizedString(getContext(), "enter_second_secret_car_key"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes a countdown that was interrupted by onStop.
        if (resendInterrupted && resendTimer != null) {
            resendInterrupted = false;
            long remaining = resendDeadline - SystemClock.elapsedRealtime();
            if (remaining > 0) {
                resendTimer = new OtpCountDownTimer(this, remaining, 1000L).start();
            } else {
                resendTimer.onFinish();
            }
        }
    }

    @Override
    public void onStop() {
        // Cancels the resend countdown here so it does not keep ticking; onStart resumes it.
        super.onStop();
        CountDownTimer resendTimer = this.resendTimer;
        if (resendTimer != null) {
            // A countdown whose deadline has already passed is not marked, so onStart will not
            // resume it.
            resendInterrupted = resendDeadline > SystemClock.elapsedRealtime();
            resendTimer.cancel();
        }
    }
}
