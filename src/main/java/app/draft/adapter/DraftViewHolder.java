/*
 * Holds the views of one draft row: the clickable root layout and four text views, each looked up
 * once by id when the row is created.
 */
package app.draft.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class DraftViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout root;
    public SpTextView customer, service, date, amount;

    public DraftViewHolder(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.llRoot);
        customer = itemView.findViewById(R.id.txtCustomer);
        service = itemView.findViewById(R.id.txtService);
        date = itemView.findViewById(R.id.txtDate);
        amount = itemView.findViewById(R.id.txtAmount);

    }
}
