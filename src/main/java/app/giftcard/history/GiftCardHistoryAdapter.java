/*
 * Binds an array of issued gift card batches, one row per batch, using the item_gift_card_history
 * layout held by GiftCardHistoryViewHolder. Each bind shows batch number, issue date, source
 * account, card count and total amount, with digits converted through AppHelper.localizeNumbers.
 * The detail button hands the bound batch to the GiftCardHistoryItemListener supplied at
 * construction.
 */
package app.giftcard.history;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.support.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardRegisteredHistoryInner;

public class GiftCardHistoryAdapter extends RecyclerView.Adapter {
    public final OutVirtualGiftCardRegisteredHistoryInner[] items;
    public final GiftCardHistoryItemListener listener;

    public GiftCardHistoryAdapter(OutVirtualGiftCardRegisteredHistoryInner[] items, GiftCardHistoryItemListener listener) {

        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GiftCardHistoryViewHolder viewHolder = (GiftCardHistoryViewHolder) holder;
        final OutVirtualGiftCardRegisteredHistoryInner item = items[position];

        // Set on every bind so a recycled row reports the batch it now displays, not an earlier
        // one.
        viewHolder.detailButton.setOnClickListener(v -> listener.onItemSelected(item));

        viewHolder.referenceIdText.setText(AppHelper.localizeNumbers(viewHolder.referenceIdText.getContext(), item.getBatchNo()));
        viewHolder.issueDateText.setText(AppHelper.localizeNumbers(viewHolder.issueDateText.getContext(), item.getRegisteredDate()));
        viewHolder.fromAccountText.setText(AppHelper.localizeNumbers(viewHolder.fromAccountText.getContext(), item.getFromAcc()));
        viewHolder.giftCardCountText.setText(AppHelper.localizeNumbers(viewHolder.giftCardCountText.getContext(), item.getGiftCardCount()));

        // The sum is formatted by formatAmount, localized, then followed by a space and the
        // localized currency label.
        final String totalAmountValue = AppHelper.localizeNumbers(viewHolder.totalAmountText.getContext(), AppHelper.formatAmount(item.getSumAmount()))
                + " "
                + AppHelper.getLocalizedString(viewHolder.totalAmountText.getContext(), "irr");
        viewHolder.totalAmountText.setText(totalAmountValue);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_gift_card_history, parent, false);
        return new GiftCardHistoryViewHolder(view);
    }
}
