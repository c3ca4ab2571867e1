/*
 * Caches the amount and destination text views of one draft details row, found once by the
 * txtAmount and txtDest ids, the same lookup that BatchPayaViewHolder does.
 */
package app.draft.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class DraftDetailsViewHolder extends RecyclerView.ViewHolder {
    public final SpTextView amountView;
    public final SpTextView destView;

    public DraftDetailsViewHolder(View itemView) {
        super(itemView);
        amountView = (SpTextView) itemView.findViewById(R.id.txtAmount);
        destView = (SpTextView) itemView.findViewById(R.id.txtDest);
    }
}
