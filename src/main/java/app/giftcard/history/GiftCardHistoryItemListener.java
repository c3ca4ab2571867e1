/*
 * Callback the history adapter calls with the batch whose detail button was tapped.
 */
package app.giftcard.history;

import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardRegisteredHistoryInner;

public interface GiftCardHistoryItemListener {
    void onItemSelected(OutVirtualGiftCardRegisteredHistoryInner item);
}
