/*
 * Fills the beneficiary account field from a tapped suggestion and validates it immediately.
 */
package app.transfer.ui;

import android.view.View;

import app.util.AppHelper;

public class SuggestionClickListener implements View.OnClickListener {
    public final BeneficiaryListFragment owner;

    public SuggestionClickListener(BeneficiaryListFragment beneficiaryListFragment) {
        this.owner = beneficiaryListFragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must contain *, with the account before it; for example, tag 12345*x gives
        // 12345. Without *, indexOf returns -1 and substring throws.
        String substring = view.getTag().toString().substring(0, view.getTag().toString().indexOf("*"));
        BeneficiaryListFragment beneficiaryListFragment = this.owner;
        beneficiaryListFragment.accountText.setText(AppHelper.normalizeIdentifier(beneficiaryListFragment.getContext(), substring));
        this.owner.validateAccount();
    }
}
