/*
 * Handles the keyboard's done action for a card-number input view: it passes the view's id to the
 * view's done listener, then hides the soft keyboard.
 */
package app.codeinput;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

public class CardNoEditorActionListener implements TextView.OnEditorActionListener {

    public final CodeInputCardNo cardNo;

    public CardNoEditorActionListener(CodeInputCardNo cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The input method service is looked up through the context, so a view with no context
        // leaves the action unhandled.
        if (cardNo.getContext() == null)
            return false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (cardNo.doneListener != null) {
                cardNo.doneListener.onComplete(null, cardNo.getId());
            }
            // Hide the keyboard
            ((InputMethodManager) cardNo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(cardNo.getWindowToken(), 0);
            // Returning true consumes done; any other action returns false so the default editor
            // handling still runs.
            return true;
        }
        return false;
    }
}
