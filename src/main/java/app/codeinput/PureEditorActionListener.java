/*
 * Reacts to the keyboard's Done action on a pure code view. It notifies owner.doneListener, if one
 * is set, with null data and the view's id, then hides the soft keyboard and returns true. Any
 * other action returns false so default handling continues.
 */
package app.codeinput;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.github.glomadrian.codeinputlib.CodeInputPure;

public class PureEditorActionListener implements TextView.OnEditorActionListener
{
    public final CodeInputPure owner;

    public PureEditorActionListener(CodeInputPure owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Without a context the input method service cannot be reached, so the action is left
        // unhandled.
        if (owner.getContext() == null) return false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (owner.doneListener != null)
                owner.doneListener.onComplete(null, owner.getId());

            InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(owner.getWindowToken(), 0);
            return true;
        }

        return false;
    }
}
