/*
 * Reacts to item selections from a satna activity. It reloads beneficiaries only when the action
 * id is the beneficiary action and the activity's current fragment is a BeneficiaryListFragment.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.common.ItemCallback;
import app.transfer.ui.BeneficiaryListFragment;

import ir.lorvilor.www.meb_bank.R;

public class BeneficiaryClickCallback implements ItemCallback {
    public final BaseSatnaActivity activity;

    public BeneficiaryClickCallback(BaseSatnaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object item, int actionType) {
        if (actionType == R.id.benef) {
            Fragment fragment = activity.currentFragment;
            if (fragment instanceof BeneficiaryListFragment) {
                try {
                    ((BeneficiaryListFragment) fragment).loadBeneficiaries();
                } catch (Exception e) {
                    // A failed reload is only logged, so the selection still returns normally.
                    e.printStackTrace();
                }
            }
        }
    }
}
