package app.giftcard.history2;

import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;

/** Callback from item click → host opens detail.  */
public interface ReceiveResultCallback {
    /**
     * Receives the result of the tapped card.
     */
    void onResultSelected(OutGiftCardReceiveResult result);
}
