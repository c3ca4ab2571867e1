/*
 * Holds the text views of one bounced-cheque row, each looked up once by id, so
 * ChequesResultAdapter can fill them on every bind without searching again.
 */
package app.transaction.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class ChequeViewHolder extends RecyclerView.ViewHolder {
    public SpTextView contractNumber;
    public SpTextView amount;
    public SpTextView chequeDate;
    public SpTextView returnedDate;
    public SpTextView returnReason;
    public SpTextView originBank;
    public SpTextView returnBank;

    public ChequeViewHolder(final View view) {
        super(view);
        // Bound to the cheque_number id; the adapter writes the cheque serial into this field.
        contractNumber = view.findViewById(R.id.cheque_number);
        amount = view.findViewById(R.id.cheque_amount);
        chequeDate = view.findViewById(R.id.cheque_date);
        returnedDate = view.findViewById(R.id.returned_date);
        returnReason = view.findViewById(R.id.reason_of_return);
        originBank = view.findViewById(R.id.origin_bank);
        returnBank = view.findViewById(R.id.return_bank);
    }
}
