/*
 * Holds the views of one gift card detail row so GiftCardDetailAdapter can fill them on each bind
 * without searching the layout again.
 */
package app.giftcard.history;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class GiftCardDetailViewHolder extends RecyclerView.ViewHolder {
    public SpTextView titleText;
    public ImageView cardImage;
    public SpTextView amountText;
    public SpTextView cardText;
    public SpTextView phoneText;
    public SpTextView dateTimeText;
    public SpButton detailButton;

    /**
     * Each id must exist in the inflated row layout. Otherwise the field stays null and the
     * adapter's first setText or image load on it throws.
     */
    public GiftCardDetailViewHolder(View view) {
        super(view);

        titleText = view.findViewById(R.id.title);
        cardImage = view.findViewById(R.id.card_image);
        amountText = view.findViewById(R.id.text_amount);
        cardText = view.findViewById(R.id.text_card_text);
        phoneText = view.findViewById(R.id.text_phone_number);
        dateTimeText = view.findViewById(R.id.text_date_and_time);
        detailButton = view.findViewById(R.id.btn_detail);
    }
}
