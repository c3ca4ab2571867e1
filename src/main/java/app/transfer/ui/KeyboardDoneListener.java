/*
 * Editor-action listener for LoginFragment3. On the Done action it hides the keyboard tied to the
 * password field and starts the login.
 */
package app.transfer.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class KeyboardDoneListener implements TextView.OnEditorActionListener {
    public final LoginFragment3 owner;

    public KeyboardDoneListener(LoginFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Any other action returns false, so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // hide virtual keyboard
            InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(owner.passwordInput.getWindowToken(),0);
            owner.startLogin();
            // Returning true consumes the Done action, so the default handling does not run as
            // well.
            handled = true;
        }
        return handled;
    }
}
