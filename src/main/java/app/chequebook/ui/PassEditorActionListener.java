/*
 * Lets the keyboard's Done action submit the confirmation code just as the next button does. It
 * returns true for Done to mark the event handled; any other action returns false so the default
 * handling proceeds.
 */
package app.chequebook.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class PassEditorActionListener implements TextView.OnEditorActionListener {
    public final ConfirmCodeBaseFragment confirmFragment;

    public PassEditorActionListener(ConfirmCodeBaseFragment fragment) {
        confirmFragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

        if (id == EditorInfo.IME_ACTION_DONE) {
            confirmFragment.submitCode();

            return true;
        }
        return false;
    }
}
