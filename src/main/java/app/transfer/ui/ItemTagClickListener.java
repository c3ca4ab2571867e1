/*
 * Starts card deletion when a beneficiary item is clicked, taking the card id from the view's tag.
 */
package app.transfer.ui;

import android.view.View;

public class ItemTagClickListener implements View.OnClickListener {
    public final BeneficiaryCardFragment fragment;

    public ItemTagClickListener(BeneficiaryCardFragment beneficiaryCardFragment) {
        this.fragment = beneficiaryCardFragment;
    }

    @Override
    public void onClick(View view) {
        // The id is the tag text before the first "*", so "5021*x" gives "5021". A tag without "*"
        // makes substring throw.
        String obj = view.getTag().toString();
        BeneficiaryCardFragment.confirmDeleteCard(this.fragment, obj.substring(0, obj.indexOf("*")), view);
    }
}
