/*
 * Passes the keyboard's done action from the account-number field to the owning beneficiary list's
 * onEditorSubmit; every action returns false.
 */
package app.transfer.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public class AccountEditorActionListener implements TextView.OnEditorActionListener {
    public final BeneficiaryListFragment owner;

    public AccountEditorActionListener(BeneficiaryListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is the "done" IME action
        if (actionId == 6) {
            this.owner.onEditorSubmit();
            // Returning false leaves the action unconsumed, so default IME handling still runs.
            return false;
        }
        return false;
    }
}
