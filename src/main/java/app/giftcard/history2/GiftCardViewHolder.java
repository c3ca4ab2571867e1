/*
 * Holds one gift card row's amount, status, card number and image views. They are looked up by id
 * once, when the holder is created, so each bind reuses them without searching the layout again.
 */
package app.giftcard.history2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class GiftCardViewHolder extends RecyclerView.ViewHolder {

    public SpTextView amountText;
    public SpTextView statusText;
    public SpTextView cardNumberText;
    public ImageView cardImage;

    public GiftCardViewHolder(View view) {
        super(view);
        amountText = view.findViewById(R.id.text_amount);
        statusText = view.findViewById(R.id.text_status);
        cardNumberText = view.findViewById(R.id.text_card_no);
        cardImage = view.findViewById(R.id.image_card);
    }
}
