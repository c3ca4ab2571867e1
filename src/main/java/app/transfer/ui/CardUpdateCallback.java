/*
 * Turns the confirm and reject buttons of C2cFinalFragment back on as soon as a card-to-card
 * response arrives, whatever its outcome; the OutC2c value is not read.
 */
package app.transfer.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutC2c;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CardUpdateCallback implements ICallBack {
    public final C2cFinalFragment owner;

    public CardUpdateCallback(C2cFinalFragment c2cFinalFragment) {
        this.owner = c2cFinalFragment;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutC2c outC2c = (OutC2c) obj;
        try {
            // Both buttons must still be bound; if either is null, neither is touched.
            if (!(this.owner.confirmButton == null || this.owner.rejectButton == null)) {
                this.owner.confirmButton.setEnabled(true);
                this.owner.rejectButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
