/*
 * Makes the keyboard's done action on the description field finish the activity with the typed
 * description.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public class DescriptionEditorActionListener implements TextView.OnEditorActionListener {
    public final TranDescriptionActivity activity;

    public DescriptionEditorActionListener(TranDescriptionActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes it, and other actions fall
        // through to default handling.
        if (actionId == 6) {
            this.activity.finishWithDescription();
            return true;
        }
        return false;
    }
}
