/*
 * Starts searchCheque when the keyboard's done action fires. It returns false every time, so the
 * editor also applies its own default handling of the action.
 */
package app.ui.chequetracking;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class ChequeEditorActionListener implements TextView.OnEditorActionListener {

    public final BaseChequeStatusActivity activity;

    public ChequeEditorActionListener(BaseChequeStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int keyCode, final KeyEvent event) {
        if (keyCode == EditorInfo.IME_ACTION_DONE) {
            activity.searchCheque();
        }
        return false;
    }
}
