/*
 * Closes the soft keyboard when the done key is pressed in a circle code view, after passing the
 * view's id to its doneListener if one is set.
 */
package app.codeinput;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.github.glomadrian.codeinputlib.CodeCircle;

public class CircleEditorActionListener implements TextView.OnEditorActionListener {

    public final CodeCircle circle;

    public CircleEditorActionListener(CodeCircle circle) {
        this.circle = circle;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard service is reached through the context, so a null context is treated as
        // unhandled.
        if (circle.getContext() == null)
            return false;
        // Only done is consumed; other action ids return false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (circle.doneListener != null) {
                circle.doneListener.onComplete(null, circle.getId());
            }
            // Hide the keyboard
            ((InputMethodManager) circle.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(circle.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
