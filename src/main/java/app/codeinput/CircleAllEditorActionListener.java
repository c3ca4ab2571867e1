/*
 * Reacts to the done key in a circle-style code view: it calls the view's doneListner with a null
 * first argument and the view's id, then closes the soft keyboard.
 */
package app.codeinput;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.github.glomadrian.codeinputlib.CodeCircleAll;

public class CircleAllEditorActionListener implements TextView.OnEditorActionListener {

    public final CodeCircleAll circleAll;

    public CircleAllEditorActionListener(CodeCircleAll circleAll) {
        this.circleAll = circleAll;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Without a context there is no input method service to close the keyboard with, so
        // nothing is handled.
        if (circleAll.getContext() == null)
            return false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (circleAll.doneListner != null) {
                circleAll.doneListner.onComplete(null, circleAll.getId());
            }
            // Hide the keyboard
            ((InputMethodManager) circleAll.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(circleAll.getWindowToken(), 0);
            return true;
        }
        // Actions other than done return false and fall through to default handling.
        return false;
    }
}
