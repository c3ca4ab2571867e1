package app.cheque.transfer;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Submits the second code when the keyboard reports the Done action. It returns true to consume
 * that action and false for all others, so they keep their default handling.
 */
public class SubmitOnEnterListener implements TextView.OnEditorActionListener {
    private final SecondCodeFragment owner;

    public SubmitOnEnterListener(SecondCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.submitSecondCode();
            return true;
        }
        return false;
    }
}
