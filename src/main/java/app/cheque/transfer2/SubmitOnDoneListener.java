package app.cheque.transfer2;

import android.view.KeyEvent;
import android.widget.TextView;

/** IME-action handler that treats the keyboard's "done" action as pressing Next. */
public class SubmitOnDoneListener implements TextView.OnEditorActionListener {

    public final ChequeQuateLorFragment submitTarget;

    public SubmitOnDoneListener(ChequeQuateLorFragment submitTarget) {
        this.submitTarget = submitTarget;
    }

    /**
     * Other action IDs return false so their default handling still applies. The matched action
     * submits and is consumed.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { if (actionId != 6) return false; submitTarget.submitQuateLor(); return true; }
}
