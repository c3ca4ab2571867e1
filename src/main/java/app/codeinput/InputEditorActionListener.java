/*
 * Finishes editing of a code input on the done key: the view's doneListner, when set, receives
 * null and the view's id, and the soft keyboard is hidden.
 */
package app.codeinput;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.github.glomadrian.codeinputlib.CodeInput;

public class InputEditorActionListener implements TextView.OnEditorActionListener {

    public final CodeInput input;

    public InputEditorActionListener(CodeInput input) {
        this.input = input;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The input method service is reached through the context, so a null context returns
        // false.
        if (input.getContext() == null)
            return false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (input.doneListner != null) {
                input.doneListner.onComplete(null, input.getId());
            }
            // Hide the keyboard
            ((InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(input.getWindowToken(), 0);
            return true;
        }
        // Other action ids are not consumed.
        return false;
    }
}
