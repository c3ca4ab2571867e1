/*
 * When code input completes, this submits the card on the owning BeneficiaryCardFragment, ignoring
 * the supplied object and error code.
 */
package app.transfer.ui;

import app.codeinput.OnInputCompleteListener;

public class ReloadCallback2 implements OnInputCompleteListener {

    public final BeneficiaryCardFragment owner;

    public ReloadCallback2(BeneficiaryCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object o, int errorCode) {
        owner.submitCard();
    }
}
