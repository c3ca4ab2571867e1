/*
 * Binds an array of gift card detail items, one row per card, using the
 * item_gift_card_history_detail layout held by GiftCardDetailViewHolder. Each bind loads the card
 * image with Picasso and fills title, amount, card text, phone and SMS time, converting digits
 * through AppHelper. The row's detail button passes the bound item to the
 * GiftCardDetailItemListener given at construction, which decides what happens next.
 */
package app.giftcard.history;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.support.ViewUtils;
import app.util.AppHelper;

import com.squareup.picasso.Picasso;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardRegisteredHistoryDetailInner;

/**
 * Uses the raw RecyclerView.Adapter, so holders arrive untyped and onBindViewHolder casts them.
 */
public class GiftCardDetailAdapter extends RecyclerView.Adapter {
    public final OutVirtualGiftCardRegisteredHistoryDetailInner[] items;
    public final GiftCardDetailItemListener listener;

    public GiftCardDetailAdapter(OutVirtualGiftCardRegisteredHistoryDetailInner[] items, GiftCardDetailItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items must not be null; the row count is the array length.
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GiftCardDetailViewHolder.
        final GiftCardDetailViewHolder viewHolder = (GiftCardDetailViewHolder) holder;
        final OutVirtualGiftCardRegisteredHistoryDetailInner item = items[position];

        // Picasso loads the image asynchronously into the view, with no completion callback.
        Picasso.get()
                .load(item.getImageEndpoint())
                .into(viewHolder.cardImage, null);

        // The localized title is a format template, and the localized batch number fills its
        // placeholder.
        viewHolder.titleText.setText(String.format(AppHelper.getLocalizedString(viewHolder.titleText.getContext(), "gift_card_detail_title"),
                AppHelper.localizeDigits(viewHolder.titleText.getContext(), item.getBatchNo())));
        // The amount is converted to long, formatted as an integer, localized, and followed by the
        // localized currency label.
        viewHolder.amountText.setText(AppHelper.localizeDigits(viewHolder.amountText.getContext(), AppHelper.formatInteger(item.getAmount().longValue())) +
                " " +
                AppHelper.getLocalizedString(viewHolder.amountText.getContext(), "irr"));
        viewHolder.cardText.setText(item.getCardText());
        viewHolder.phoneText.setText(AppHelper.localizeDigits(viewHolder.phoneText.getContext(), item.getMobile()));
        viewHolder.dateTimeText.setText(AppHelper.localizeDigits(viewHolder.dateTimeText.getContext(), item.getSmsDateTimeDisplay()));
        // The click listener is replaced on every bind, so a recycled row always reports the item
        // it currently shows.
        viewHolder.detailButton.setOnClickListener(v -> this.listener.onItemSelected(item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_gift_card_history_detail, parent, false);
        return new GiftCardDetailViewHolder(view);
    }
}
