/*
 * Holds the views of a transaction info row, looked up by id once when the row is created so later
 * binds reuse them.
 */
package app.draft.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class TransactInfoViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layout;
    public SpTextView titleText;
    public SpTextView accountNoText;
    public SpTextView remainingText;
    /**
     * remainingText and remainingTxt are separate views, bound to R.id.remaining and
     * R.id.remaining_txt respectively.
     */
    public SpTextView remainingTxt;
    public SpTextView statusText;
    public SpTextView ccText;

    public TransactInfoViewHolder(View view) {
        super(view);
        layout = (LinearLayout) view.findViewById(R.id.llTransactInfo);
        titleText = (SpTextView) view.findViewById(R.id.title);
        accountNoText = (SpTextView) view.findViewById(R.id.account_no);
        remainingText = (SpTextView) view.findViewById(R.id.remaining);
        remainingTxt = (SpTextView) view.findViewById(R.id.remaining_txt);
        statusText = (SpTextView) view.findViewById(R.id.txtStatus);
        ccText = (SpTextView) view.findViewById(R.id.cc);
    }

}
