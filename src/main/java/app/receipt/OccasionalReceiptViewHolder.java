/*
 * Holds the four views of one occasion card. They are looked up by ID once, when the holder is
 * created, so OccasionalReceiptAdapter can set them on each bind without searching the layout
 * again.
 */
package app.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class OccasionalReceiptViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout headerLayout;
    public ImageView iconView;
    public SpTextView occasionTextView, titleTextView;

    public OccasionalReceiptViewHolder(@NonNull View itemView) {
        super(itemView);

        headerLayout = itemView.findViewById(R.id.layoutHeader);
        iconView = itemView.findViewById(R.id.ivOccasionIcon);
        occasionTextView = itemView.findViewById(R.id.tvOccasion);
        titleTextView = itemView.findViewById(R.id.tvOccasionTitle);
    }
}
