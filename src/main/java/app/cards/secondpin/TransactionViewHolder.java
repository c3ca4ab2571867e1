/*
 * Holds the views of one item_transaction row for TransactionAdapter; each is looked up once when
 * the row is inflated, so binding does not search the row's view tree again.
 */
package app.cards.secondpin;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class TransactionViewHolder extends RecyclerView.ViewHolder
{

    public SpTextView titleText;
    public ImageView iconView;
    public SpTextView amountText;

    public SpTextView reasonText;
    public SpTextView reason2Text;

    public SpTextView balanceText;
    public SpTextView dateLabelText;
    public SpTextView dateText;
    public SpTextView payIdLabelText;
    public SpTextView payIdText;
    public SpTextView addNoteText;
    public ImageView addNoteIcon;

    public TransactionViewHolder(View itemView)
    {
        super(itemView);
        titleText = itemView.findViewById(R.id.title);
        iconView = itemView.findViewById(R.id.icon);
        // amountText is the amount_lable view and receives the label, reasonText holds the amount
        // value, balanceText (remaining) receives the balance label, and reason2Text holds the
        // balance value.
        amountText = itemView.findViewById(R.id.amount_lable);
        reasonText = itemView.findViewById(R.id.trans_reason);
        balanceText = itemView.findViewById(R.id.remaining);
        reason2Text = itemView.findViewById(R.id.trans_reason2);
        dateLabelText = itemView.findViewById(R.id.label_date);
        dateText = itemView.findViewById(R.id.date);
        // The pay-id and note views are found here, but the adapter hides them on every bind.
        payIdLabelText = itemView.findViewById(R.id.label_pay_id);
        payIdText = itemView.findViewById(R.id.pay_id);
        addNoteText = itemView.findViewById(R.id.add_note);
        addNoteIcon = itemView.findViewById(R.id.icon_add_note);
    }

}
