/*
 * Routes the keyboard's Done action to QuateLorFragment.validateAndSubmit and reports it handled;
 * any other action returns false so default handling continues.
 */
package app.ralvovia.pass;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorDoneListener implements TextView.OnEditorActionListener {

    public final QuateLorFragment owner;

    public EditorDoneListener(QuateLorFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.validateAndSubmit();
            result = true;
        }
        return result;
    }
}
