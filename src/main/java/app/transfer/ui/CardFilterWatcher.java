/*
 * Filters the rows of the beneficiary list as the user types. An empty query shows every row.
 * Otherwise a row stays visible only when its String tag contains the typed text, and rows tagged
 * null or *** are hidden.
 */
package app.transfer.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class CardFilterWatcher implements TextWatcher {
    public final BeneficiaryListFragment owner;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public CardFilterWatcher(BeneficiaryListFragment beneficiaryListFragment) {
        this.owner = beneficiaryListFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: typing 123 keeps a row tagged 4512345 and hides one tagged 4599999; clearing
        // the text shows both again.
        if (editable.toString().equals("")) {
            for (int i = 0; i < this.owner.beneficiaryContainer.getChildCount(); i++) {
                this.owner.beneficiaryContainer.getChildAt(i).setVisibility(View.VISIBLE);
            }
            return;
        }
        for (int i2 = 0; i2 < this.owner.beneficiaryContainer.getChildCount(); i2++) {
            View childAt = this.owner.beneficiaryContainer.getChildAt(i2);
            // Every child's tag must be a String or null, or this cast fails.
            String str = (String) childAt.getTag();
            if (str == null || str.equals("***")) {
                childAt.setVisibility(View.GONE);
            } else if (!str.contains(editable.toString())) {
                childAt.setVisibility(View.GONE);
            } else {
                childAt.setVisibility(View.VISIBLE);
            }
        }
    }
}
