/*
 * Holds the text views of one loan row, each looked up once by id, for LoansResultAdapter. The
 * adapter puts the loan status in contractType and the review date in dueDate.
 */
package app.transaction.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class LoanViewHolder extends RecyclerView.ViewHolder {
    public SpTextView contractType;
    public SpTextView bankName;
    public SpTextView loanAmount;
    public SpTextView openingDate;
    public SpTextView dueDate;
    public SpTextView totalAmount;

    public LoanViewHolder(final View view) {
        super(view);
        contractType = view.findViewById(R.id.contract_type);
        bankName = view.findViewById(R.id.bank_name);
        loanAmount = view.findViewById(R.id.loan_amount);
        openingDate = view.findViewById(R.id.opening_date);
        dueDate = view.findViewById(R.id.due_date);
        totalAmount = view.findViewById(R.id.total_amount);
    }
}
