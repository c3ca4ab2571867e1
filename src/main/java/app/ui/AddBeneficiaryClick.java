/*
 * Handles the add button on the beneficiary screen according to the selected tab. The cards tab
 * only shows a toast. The accounts and Sheba tabs open an add screen seeded with the current list
 * taken from a fragment of the matching type.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.transfer.ui.AccountsFragment;
import app.transfer.ui.AddBeneficiaryFragment;

import ir.lorvilor.www.meb_bank.ui.BeneficiaryAddAccountActivity_;
import ir.lorvilor.www.meb_bank.ui.BeneficiaryAddShebaActivity_;

public class AddBeneficiaryClick implements View.OnClickListener {
    public final BeneficiaryActivity owner;
    public AddBeneficiaryClick(BeneficiaryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // selectedTab uses the same positions as TabPagerAdapter: 0 for cards, 1 for accounts and
        // 2 for Sheba numbers; any other value does nothing.
        int selected = owner.selectedTab;
        switch (selected) {
            case 0:
                // Cards
                Toast.makeText(owner, "Add new card clicked", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Accounts
                for (Fragment fragment : owner.getSupportFragmentManager().getFragments()) {
                    // Every attached fragment is tried in turn. A fragment of another type throws
                    // ClassCastException at the cast and is skipped, so one add screen starts for
                    // each matching fragment.
                    try {
                        Intent intent = new Intent(owner.context, BeneficiaryAddAccountActivity_.class);
                        intent.putExtra("list", ((AccountsFragment) fragment).accounts);
                        owner.startActivity(intent);
                    } catch (ClassCastException ignored) {}
                }
                break;
            case 2:
                // Sheba numbers
                for (Fragment fragment : owner.getSupportFragmentManager().getFragments()) {
                    try {
                        Intent intent = new Intent(owner.context, BeneficiaryAddShebaActivity_.class);
                        intent.putExtra("list", ((AddBeneficiaryFragment) fragment).beneficiaries);
                        owner.startActivity(intent);
                    } catch (ClassCastException ignored) {}
                }
                break;
        }
    }
}
