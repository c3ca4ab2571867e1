/*
 * Validates the typed account number when the keyboard's Done action is pressed.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final BeneficiaryAddActivity screen;

    public SearchEditorActionListener(BeneficiaryAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        screen.accountNumber = String.valueOf(screen.accountInput.getText());

        // Empty input and input of exactly two characters are skipped; a one-character entry, for
        // example, is still validated.
        if (actionId == EditorInfo.IME_ACTION_DONE &&
                screen.accountNumber.length() != 0 && screen.accountNumber.length() != 2) {
            screen.validateAccount(screen.accountNumber);
        }

        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        return false;
    }
}
