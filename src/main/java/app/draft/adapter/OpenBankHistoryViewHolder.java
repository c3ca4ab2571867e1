/*
 * Holds the seven text views of a draft history row, looked up by id once when
 * OpenBankHistoryAdapter creates the row.
 */
package app.draft.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class OpenBankHistoryViewHolder extends RecyclerView.ViewHolder {

    public SpTextView idText;
    public SpTextView serviceText;
    public SpTextView customerText;
    public SpTextView dateText;
    public SpTextView amountText;
    public SpTextView accountText;
    /**
     * Both its text and its color change with the entry's status on each bind.
     */
    public SpTextView statusText;

    public OpenBankHistoryViewHolder(View view) {
        super(view);
        idText = (SpTextView) view.findViewById(R.id.txtId);
        serviceText = (SpTextView) view.findViewById(R.id.txtService);
        customerText = (SpTextView) view.findViewById(R.id.txtCustomer);
        dateText = (SpTextView) view.findViewById(R.id.txtDate);
        amountText = (SpTextView) view.findViewById(R.id.txtAmount);
        accountText = (SpTextView) view.findViewById(R.id.txtAccount);
        statusText = (SpTextView) view.findViewById(R.id.txtStatus);
    }

}
