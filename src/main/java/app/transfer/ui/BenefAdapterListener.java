/*
 * Wraps a ShebaBeneficiaryFragment as the listener object given to BenefAccountAdapter; it adds no
 * methods of its own.
 */
package app.transfer.ui;

import app.draft.adapter.BenefAccountAdapter;

public class BenefAdapterListener implements BenefAccountAdapter.BenefAccountListener {
    public final ShebaBeneficiaryFragment owner;
    public BenefAdapterListener(ShebaBeneficiaryFragment f) {
        owner = f;
    }
}
