/*
 * Callback from GiftCardListAdapter.removeItem with the removed item, its former index and the
 * count left.
 */
package app.giftcard.ui2;

import app.giftcard.flow.GiftCardItem;

public interface OnCardRemovedListener {
    void onItemRemoved(GiftCardItem item, int position, int size);
}
