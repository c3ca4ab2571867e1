/*
 * Caches the views of one row in the gift card order list: image, amount, card text, phone number,
 * schedule date and time, and delete button. GiftCardListAdapter fills these views and wires the
 * button to removeItem.
 */
package app.giftcard.ui2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class GiftCardItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView cardImage;
    public SpTextView amountText;
    public SpTextView cardTextView;
    public SpTextView phoneText;
    /**
     * Shows the date and time for a scheduled card and a single dash otherwise.
     */
    public SpTextView dateTimeText;
    public SpButton deleteButton;

    public GiftCardItemViewHolder(@NonNull View view) {
        super(view);
        cardImage = view.findViewById(R.id.card_image);
        amountText = view.findViewById(R.id.text_amount);
        cardTextView = view.findViewById(R.id.text_card_text);
        phoneText = view.findViewById(R.id.text_phone_number);
        dateTimeText = view.findViewById(R.id.text_date_and_time);
        deleteButton = view.findViewById(R.id.btn_delete);
    }
}
