/*
 * Holds a CardBeneficiaryFragment as a BenefCardAdapter.BenefCardListener; the class declares no
 * methods of its own.
 */
package app.transfer.ui;

import app.draft.adapter.BenefCardAdapter;

public class BeneficiaryListListener implements BenefCardAdapter.BenefCardListener {
    public final CardBeneficiaryFragment fragment;

    public BeneficiaryListListener(CardBeneficiaryFragment cardBeneficiaryFragment) {
        this.fragment = cardBeneficiaryFragment;
    }
}
