/*
 * Holds the text view of one amount row, so GiftCardAmountAdapter can set the formatted amount
 * without searching the layout on every bind.
 */
package app.giftcard.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class GiftCardAmountViewHolder extends RecyclerView.ViewHolder {
    public SpTextView amountText;
    public GiftCardAmountViewHolder(@NonNull View view) {
        super(view);
        amountText = view.findViewById(R.id.text_view);
    }
}
