/*
 * Holds the image view of one gift card row, so GiftCardImageAdapter can load a picture into it on
 * each bind.
 */
package app.giftcard.ui2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.meb_bank.R;

public class GiftCardImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView cardImage;

    public GiftCardImageViewHolder(@NonNull View view) {
        super(view);
        cardImage = view.findViewById(R.id.cardImage);
    }
}
