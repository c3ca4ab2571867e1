/*
 * Makes the keyboard's Done action submit the second code. Only IME_ACTION_DONE calls
 * submitSecondCode and returns true to consume the event. Any other action returns false, so its
 * default handling still runs.
 */
package app.cheque.confirm;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    public final ChequePasswordFragment fragment;

    public PasswordEditorActionListener(ChequePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitSecondCode();
            return true;
        }
        return false;
    }
}
