/*
 * Keeps the gift cards added to an order in its own list and shows each one as a row. addItem
 * appends at the end and removeItem deletes by index; each sends the matching RecyclerView range
 * notification, so only the affected row changes. A removal is reported to the optional
 * OnCardRemovedListener after the list has shrunk.
 */
package app.giftcard.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.giftcard.flow.GiftCardItem;
import com.squareup.picasso.Picasso;
import app.support.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;

public class GiftCardListAdapter extends RecyclerView.Adapter<GiftCardItemViewHolder> {
    public OnCardRemovedListener removeListener;
    /**
     * Owned by the adapter and changed only through addItem and removeItem, which keep the
     * notifications in step with the contents.
     */
    public final ArrayList<GiftCardItem> cartItems = new ArrayList<>();

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GiftCardItemViewHolder holder, int position) {
        GiftCardItem product = cartItems.get(position);

        Picasso.get()
                .load(product.image.getEndpoint())
                .into(holder.cardImage,null);
        holder.amountText.setText(AppHelper.localizeDigits(holder.amountText.getContext(), AppHelper.formatInteger(product.amount.longValue())) + " " +
                AppHelper.getLocalizedString(holder.amountText.getContext(), "irr"));
        holder.cardTextView.setText(product.text.getTitle());
        holder.phoneText.setText(AppHelper.localizeDigits(holder.phoneText.getContext(),product.phoneNumber));
        if (product.isScheduled) {
            // Joins date and time with one space, exactly as stored, without localizing the
            // digits.
            holder.dateTimeText.setText(product.date + " " + product.time);
        } else {
            holder.dateTimeText.setText("-");
        }
        holder.deleteButton.setOnClickListener(v -> {
            // The position is read when the button is clicked, not when the row is bound, because
            // earlier removals shift rows. getAdapterPosition returns -1 when the holder has no
            // current position, and removeItem's range check rejects that.
            removeItem(holder.getAdapterPosition());
        });
    }

    @NonNull
    @Override
    public GiftCardItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewUtils.inflate(parent, R.layout.item_gift_card,parent,false);

        return new GiftCardItemViewHolder(itemView);
    }


    public void addItem(GiftCardItem item) {
        cartItems.add(item);
        // The new item sits at the last index, size minus one; with two items already in the list
        // it lands at index 2.
        notifyItemRangeInserted(cartItems.size() - 1, 1);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < cartItems.size()) {
            final GiftCardItem removedItem = cartItems.remove(position);
            notifyItemRangeRemoved(position, 1);
            // The listener is called after removal, so size is the count left: removing index 1
            // from three items reports position 1 and size 2.
            if (removeListener != null)
                removeListener.onItemRemoved(removedItem, position, cartItems.size());
        }
    }
}
