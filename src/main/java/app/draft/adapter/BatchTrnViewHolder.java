/*
 * Holds the five text views of one batch transfer row and looks each one up by id once, when the
 * row is created, so binding does no view searches.
 */
package app.draft.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

/**
 * The ids must exist in layout_draft_details_batch_trn; if one is missing, findViewById returns
 * null and binding that field fails.
 */
public class BatchTrnViewHolder extends RecyclerView.ViewHolder {

    public final SpTextView amount;
    public final SpTextView paymentId;
    public final SpTextView dest;
    public final SpTextView benName;
    public final SpTextView benRemark;

    public BatchTrnViewHolder(View itemView) {
        super(itemView);

        amount = itemView.findViewById(R.id.txtAmount);
        paymentId = itemView.findViewById(R.id.txtPaymentId);
        dest = itemView.findViewById(R.id.txtDest);
        benName = itemView.findViewById(R.id.txtBenName);
        benRemark = itemView.findViewById(R.id.txtBenRemark);

    }
}
