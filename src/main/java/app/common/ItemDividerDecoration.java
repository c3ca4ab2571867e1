/*
 * Draws a 1 dp horizontal line below each laid-out RecyclerView child except the last, spanning
 * the width inside the parent's left and right padding.
 */
package app.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    // height of the line in pixels
    public final float halfStrokeWidth;
    public final Paint paint;

    public ItemDividerDecoration(Context context, int lineColor) {
        // Use 1 dp as the stroke width.
        halfStrokeWidth = 1 * context.getResources().getDisplayMetrics().density;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        paint.setStrokeWidth(halfStrokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int startX = parent.getPaddingLeft();
        int endX = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // don't draw below the last item
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams parentParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            float startY = child.getBottom() + parentParams.bottomMargin;
            // Moving the line's centre down by half the width puts its top edge on the child's
            // bottom margin; a 3 px width centres it 1.5 px below.
            startY += halfStrokeWidth / 2f;

            // Draw line
            canvas.drawLine(startX, startY, endX, startY, paint);
        }
    }
}
