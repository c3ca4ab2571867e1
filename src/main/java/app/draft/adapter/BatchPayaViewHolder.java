/*
 * Caches the amount and destination text views of one batch row, looked up once by the txtAmount
 * and txtDest ids so that binding does not search the view tree again.
 */
package app.draft.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class BatchPayaViewHolder extends RecyclerView.ViewHolder {
    public final SpTextView amountView;
    public final SpTextView destView;

    public BatchPayaViewHolder(View itemView) {
        super(itemView);
        amountView = (SpTextView) itemView.findViewById(R.id.txtAmount);
        destView = (SpTextView) itemView.findViewById(R.id.txtDest);
    }
}
