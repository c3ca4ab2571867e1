/*
 * Holds the icon, title and badge views of one feature row, found once when the holder is created
 * so that each bind works on cached references instead of searching the row again.
 */
package app.more;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class MoreFeatureViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final SpTextView title;
    public final SpTextView badge;

    public MoreFeatureViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.more_feature_icon);
        title = view.findViewById(R.id.more_feature_title);
        badge = view.findViewById(R.id.more_feature_badge);
    }
}
