/*
 * Collects the transaction password and passes it to ReceiveChequeActivity. submitPassCode is
 * reached from the keyboard Done action, from the subclass's next button, or from a fingerprint
 * result after autofillPassCode. It needs the activity field, which the subclass assigns, to be
 * set first.
 */
package app.cheque.receive;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppHelper;
import app.util.ViewUtils;

import app.common.AlertTemplate;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

public class PassCodeFragment extends BaseFragment {
    public LinearLayout fingerprintBox;
    public MAppCompatEditText passCodeInput;
    public ReceiveChequeActivity activity;

    /**
     * Fills the input from the first record found under the session token. This happens only when
     * the saved-transaction-code preference exists and is true.
     */
    public static void autofillPassCode(final PassCodeFragment component) {
        if (
                component.getMainActivity() != null &&
                        component.getMainActivity().sessionChecker.getSaveTranCode().exists() &&
                        component.getMainActivity().sessionChecker.getSaveTranCode().get()
        ) {
            List<mci> accounts =  component.getMainActivity().database.mciDao().findByKey(AppHelper.sessionToken, "");
            if (accounts != null) ViewUtils.fillFromRecord(
                    accounts.get(0),
                    component.passCodeInput
            );
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks Done as handled; other actions are passed on.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPassCode();
            return true;
        }
        return false;
    }

    public void submitPassCode() {
        boolean cancel = false;
        if (ViewUtils.isEmpty(passCodeInput)) {
            cancel = true;
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
        }
        if (!cancel) {
            // Localized digits are turned into English ones before storing, then step 3 is shown.
            // An empty input only raises the alert and stays on this step.
            activity.secondCode = AppHelper.toEnglishDigits(
                    requireContext(), passCodeInput.getText().toString()
            );
            activity.goToStep(3);
        }
    }

}
