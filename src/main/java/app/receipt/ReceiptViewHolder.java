/*
 * Holds the label, value and icon views of one receipt row, looked up once when the holder is
 * built so that binding does not search the view tree each time.
 */
package app.receipt;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class ReceiptViewHolder extends RecyclerView.ViewHolder {
    public SpTextView labelText;

    public SpTextView valueText;

    public ImageView iconView;

    public ReceiptViewHolder(View view) {
        super(view);
        this.labelText = (SpTextView) view.findViewById(R.id.tvLabel);
        this.valueText = (SpTextView) view.findViewById(R.id.tvValue);
        this.iconView = (ImageView) view.findViewById(R.id.ivIcon);
    }
}
