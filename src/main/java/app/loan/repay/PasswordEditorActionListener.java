/*
 * Lets the keyboard's done action submit the password step. Other actions return false, so the
 * field's default handling still runs.
 */
package app.loan.repay;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    public final LoanRepayPasswordBase fragment;

    public PasswordEditorActionListener(LoanRepayPasswordBase owner) {
        fragment = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitPassword();
            // Returning true consumes the done action, so it is not handled a second time.
            return true;
        }

        return false;
    }
}
