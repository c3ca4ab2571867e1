/*
 * RecyclerView adapter for the features of the more menu. Each row shows the feature's label, the
 * icon of the MoreRoute its code resolves to, and an optional badge with a server-supplied color.
 * Inactive features that are not placeholders are drawn greyed out and dimmed. Every row, disabled
 * or not, reports taps to the MoreFeatureClickListener. Rows come from the public features list,
 * which callers fill.
 */
package app.more;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.MoreBadge;
import ir.lorvilor.www.meb_bank.model.output.inner.MoreFeature;
import ir.lorvilor.www.meb_bank.model.output.inner.MoreFeatureStatus;

import java.util.ArrayList;
import java.util.List;

public class MoreFeatureAdapter extends RecyclerView.Adapter<MoreFeatureViewHolder> {

    /**
     * The list reference never changes, so updates mutate it, and the adapter's notify methods
     * must be called afterwards for RecyclerView to redraw.
     */
    public final List<MoreFeature> features = new ArrayList<>();
    public final MoreFeatureClickListener listener;

    public MoreFeatureAdapter(MoreFeatureClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MoreFeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreFeatureViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreFeatureViewHolder holder, int position) {
        MoreFeature feature = features.get(position);
        // Missing codes resolve to UNKNOWN and unmatched ones to NOT_EXIST, and both carry an
        // icon, so every row gets a drawable.
        MoreRoute route = MoreRoute.fromCode(feature.getRoute());
        MoreFeatureStatus status = feature.getStatus();
        // placeholder items keep the normal look even when inactive
        boolean isDisabled =
                !(status != null && feature.getStatus().isPlaceholder()) && !feature.isActive();

        holder.title.setText(feature.getLabel());
        holder.icon.setImageResource(route.iconRes);
        // Saturation 0 draws the icon in grayscale; the else branch clears the filter because
        // holders are reused and a recycled row may still carry one.
        if (isDisabled) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0F);
            holder.icon.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            holder.icon.clearColorFilter();
        }

        holder.title.setTextColor(holder.itemView.getResources().getColor(
                isDisabled ? R.color.more_feature_disabled : R.color.black_title));
        holder.itemView.setContentDescription(feature.getLabel());
        // 0.62 dims the whole row, including the badge.
        holder.itemView.setAlpha(isDisabled ? 0.62F : 1F);
        // The listener is attached whatever isDisabled is, so disabled features still report taps.
        holder.itemView.setOnClickListener(v -> listener.onFeatureClick(feature));

        TextView badgeView = holder.badge;
        MoreBadge badge = feature.getBadge();
        // A missing badge, a null title or a blank title such as "  " hides the badge; it must be
        // hidden explicitly because a recycled holder may still show an earlier one.
        if (badge == null || badge.getTitle() == null || badge.getTitle().trim().isEmpty()) {
            badgeView.setVisibility(View.GONE);
            return;
        }

        badgeView.setVisibility(View.VISIBLE);
        badgeView.setText(badge.getTitle());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The 8 dp radius is converted to pixels, so at density 2.0 it is 16 px.
        drawable.setCornerRadius(8 * badgeView.getResources().getDisplayMetrics().density);
        int color = badgeView.getResources().getColor(R.color.red_new);
        // The color defaults to red_new; a non-empty string such as "#FF8800" replaces it, and one
        // Color.parseColor cannot read throws IllegalArgumentException, which leaves the default.
        try {
            if (badge.getColor() != null && !badge.getColor().isEmpty()) {
                color = Color.parseColor(badge.getColor());
            }
        } catch (IllegalArgumentException ignored) {
        }
        drawable.setColor(color);
        badgeView.setBackground(drawable);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }
}
