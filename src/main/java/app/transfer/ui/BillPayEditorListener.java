/*
 * Lets the keyboard's Done action submit the bill payment by calling the owning BillPayFragment's
 * submitBillPay.
 */
package app.transfer.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class BillPayEditorListener implements
        TextView.OnEditorActionListener {

    public final BillPayFragment owner;

    public BillPayEditorListener(BillPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.submitBillPay();
            // Returning true consumes Done; other actions return false so their default handling
            // still runs.
            return true;
        }
        return false;
    }
}
