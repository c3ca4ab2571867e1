/*
 * Submits the host form when the keyboard's Done action fires and returns true to consume it; any
 * other action returns false, so default editor handling still applies.
 */
package app.credit.repay.step;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class DoneActionListener implements TextView.OnEditorActionListener {
    public final CreditRepayBaseFragment host;

    public DoneActionListener(CreditRepayBaseFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            host.validateAndSubmit();
            return true;
        } else {
            return false;
        }
    }
}
