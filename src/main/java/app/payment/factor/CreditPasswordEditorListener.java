/*
 * Submits the owning PasswordFragment when the keyboard's Done action fires.
 */
package app.payment.factor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class CreditPasswordEditorListener implements TextView.OnEditorActionListener {

    public final PasswordFragment owner;

    public CreditPasswordEditorListener(PasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.submit();
            return true;
        }
        // Any other action returns false, so the default editor handling still runs.
        return false;
    }
}
