/*
 * Each completion event calls the owner's submitCard once; nothing here filters repeated
 * completions, so each one submits again.
 */
package app.transfer.ui;

import app.codeinput.OnInputCompleteListener;

/**
 * Completing the destination card number submits it, as the next button does; both arguments
 * are ignored.
 */
public class CardNoDoneListener implements OnInputCompleteListener {
    public final BeneficiaryCardFragment owner;

    public CardNoDoneListener(BeneficiaryCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object data, int codeId) {
        owner.submitCard();
    }
}
