/*
 * Callback the detail adapter calls with the item whose detail button was tapped.
 */
package app.giftcard.history;

import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardRegisteredHistoryDetailInner;

public interface GiftCardDetailItemListener {
    void onItemSelected(OutVirtualGiftCardRegisteredHistoryDetailInner item);
}
