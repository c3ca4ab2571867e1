/*
 * Keyboard action listener that submits the transaction password when the IME Done action fires.
 */
package app.transfer.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class CodeDoneListener implements TextView.OnEditorActionListener
{
    public final TransactionPasswordFragment codeFragment;

    public CodeDoneListener(TransactionPasswordFragment codeFragment)
    {
        this.codeFragment = codeFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            codeFragment.submitPassword();
            // Returning true marks Done as consumed. Any other action returns false, so default
            // handling still applies.
            return true;
        }
        return false;
    }
}
