/*
 * Item decoration that gives only the last adapter item a bottom offset of bottomSpacing. All
 * other items get zero offsets.
 */
package ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds bottom spacing to the last item in a RecyclerView.
 */
public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

    public int bottomSpacing;

    /**
     * The value is used as given in outRect. No dp conversion happens here.
     */
    public BottomSpacingDecoration(int spacingDp) {
        this.bottomSpacing = spacingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // outRect is reset first, so no offsets are left over from an earlier use of the rect.
        outRect.set(0, 0, 0, 0);

        int itemCount = state.getItemCount();
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int adapterPosition = holder != null ? holder.getAdapterPosition() : -1;

        // Example: with 10 items, only adapter position 9 gets the spacing. A holder at
        // NO_POSITION (-1), such as one being removed, gets none.
        if (itemCount > 0 && adapterPosition == itemCount - 1) {
            outRect.set(0, 0, 0, bottomSpacing);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
