/*
 * Keeps the four text views of one statement row, found once when the row is inflated, so
 * StatementAdapter can set them directly.
 */
package app.giftcard.history2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

/**
 * Holds references to item_gift_card_received_history_transactions views.
 */
public 

class StatementItemViewHolder extends RecyclerView.ViewHolder {
        public SpTextView descriptionText;
        public SpTextView amountText;
        public SpTextView balanceText;
        public SpTextView dateText;

        public StatementItemViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in the inflated layout. An id not found leaves its field null,
            // and binding that row then throws.
            descriptionText = itemView.findViewById(R.id.text_description);
            amountText      = itemView.findViewById(R.id.amount_value);
            balanceText     = itemView.findViewById(R.id.balance_value);
            dateText        = itemView.findViewById(R.id.date_value);
        }
    }
