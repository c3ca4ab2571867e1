/*
 * Submits the owner's second code when the keyboard's Done action fires and consumes that action;
 * other actions return false so default handling continues.
 */
package app.cheque.submit2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener {
    public final ChequeSecondCodeFragmentBase owner;


    public EditorActionListener(ChequeSecondCodeFragmentBase owner) {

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
