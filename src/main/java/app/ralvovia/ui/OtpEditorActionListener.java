/*
 * Editor-action listener that forwards the keyboard's Done action to SejamPassBase.submitPass.
 */
package app.ralvovia.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class OtpEditorActionListener implements TextView.OnEditorActionListener {

    public final SejamPassBase submitter;

    public OtpEditorActionListener(SejamPassBase submitter) {

        this.submitter = submitter;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        // Done is consumed by returning true; any other action returns false so the text view's
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitter.submitPass();
            return true;
        }
        return false;

    }
}
