/*
 * Adds an offset to the left (horizontal) or top (vertical) of every item except adapter position
 * 0, so the space appears only between items.
 */
package ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a configurable offset before every item except the first (either horizontally or vertically).
 */
public class OffsetDecoration extends RecyclerView.ItemDecoration {

    public boolean horizontal = true;
    public int offset;

    public OffsetDecoration(int offset, boolean horizontal) {
        this.offset = offset;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A holder at NO_POSITION (-1) is not treated as the first item, so it still gets the
        // offset.
        int adapterPosition = holder != null ? holder.getAdapterPosition() : -1;

        // Returning without touching outRect leaves zero offsets, because RecyclerView clears the
        // rect before each decoration call.
        if (adapterPosition == 0) {
            return; // skip first item
        }

        // Example: offset 16 with horizontal true gives items 1 to n a 16 px left offset and
        // nothing at either end of the list.
        if (horizontal) {
            outRect.set(offset, 0, 0, 0);
        } else if (!horizontal) {
            outRect.set(0, offset, 0, 0);
        }
    }
}
