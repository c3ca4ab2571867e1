/*
 * Shows gift card images in a list, one row per DTO. Each picture is loaded with Picasso from the
 * DTO's endpoint, and the tapped DTO is passed to an OnImageClickListener.
 * GiftCardSelectBaseFragment builds this adapter from a loaded category, and its listener moves
 * the order to the next step.
 */
package app.giftcard.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import app.support.ViewUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardImageDto;

public class GiftCardImageAdapter extends RecyclerView.Adapter<GiftCardImageViewHolder> {
    public OutGiftCardImageDto[] cards;
    public OnImageClickListener listener;

    public GiftCardImageAdapter(OutGiftCardImageDto[] cards, OnImageClickListener listener) {
        this.cards = cards;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GiftCardImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = ViewUtils.inflate(parent, R.layout.card_item_gift_card,parent,false);
        return new GiftCardImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftCardImageViewHolder holder, int position) {
        OutGiftCardImageDto card = cards[position];
        // The callback is null, so a load success or failure is not reported back; the image view
        // simply shows whatever Picasso delivers.
        Picasso.get()
                .load(card.getEndpoint())
                .into(holder.cardImage,null);

        holder.itemView.setOnClickListener(v -> {
            listener.onImageSelected(card);
        });
    }

    @Override
    public int getItemCount() {
        return cards.length;
    }

    public interface OnImageClickListener {
        void onImageSelected(OutGiftCardImageDto card);
    }
}
