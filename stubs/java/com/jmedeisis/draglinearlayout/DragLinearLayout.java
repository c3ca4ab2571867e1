// Replacement for DragLinearLayout (com.jmedeisis:draglinearlayout), which Maven Central does not serve: a vertical LinearLayout whose children can be reordered by dragging their handles.
package com.jmedeisis.draglinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * A child made draggable with setViewDraggable follows the finger once its drag handle is touched;
 * when its middle passes the middle of a draggable neighbour, the two swap places. Near the edges
 * of the container ScrollView the list scrolls along.
 */
public class DragLinearLayout extends LinearLayout {

    /** The child being dragged: its view, whether a drag is running, and its offset from its slot. */
    public static class DragItem {
        public View view;
        public boolean dragging;
        public int offset;
        float startY;
    }

    /**
     * Public here; the library keeps its drag state private.
     */
    public final DragItem dragItem = new DragItem();
    public ScrollView scrollView;
    private final Map<View, View> handles = new HashMap<>();

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The ScrollView this layout sits in; dragging near its edges scrolls it. */
    public void setContainerScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /** Makes child (already added to this layout) draggable by touching dragHandle. */
    public void setViewDraggable(final View child, View dragHandle) {
        // No check that child belongs to this layout; the library refuses to make a view draggable
        // when it is not its child.
        handles.put(child, dragHandle);
        dragHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drag starts on touch down; the library waits until the finger has moved past
                // the touch slop.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !dragItem.dragging) {
                    dragItem.view = child;
                    dragItem.dragging = true;
                    dragItem.offset = 0;
                    dragItem.startY = event.getRawY();
                    child.setTranslationZ(8 * getResources().getDisplayMetrics().density);
                    child.setAlpha(0.8f);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        View handle = handles.remove(view);
        if (handle != null) {
            handle.setOnTouchListener(null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragItem.dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragItem.dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onDrag((int) (event.getRawY() - dragItem.startY));
                // Scrolls only when a move event arrives; the library keeps scrolling while the
                // finger rests near an edge.
                scrollNearEdges(event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The dragged child jumps back into its slot at once; the library animates it
                // settling there.
                dragItem.view.setTranslationY(0);
                dragItem.view.setTranslationZ(0);
                dragItem.view.setAlpha(1f);
                dragItem.dragging = false;
                dragItem.view = null;
                return true;
            default:
                return true;
        }
    }

    /** Moves the dragged child to offset from its slot, swapping it with a neighbour it passes. */
    public void onDrag(int offset) {
        View view = dragItem.view;
        dragItem.offset = offset;
        int index = indexOfChild(view);
        float middle = view.getTop() + offset + view.getHeight() / 2f;
        View above = index > 0 ? getChildAt(index - 1) : null;
        View below = index < getChildCount() - 1 ? getChildAt(index + 1) : null;
        if (below != null && handles.containsKey(below) && middle > below.getTop() + below.getHeight() / 2f) {
            // Neighbours change places at once; the library animates the passed child into its new
            // slot.
            swap(view, below, index + 1, true);
        } else if (above != null && handles.containsKey(above) && middle < above.getTop() + above.getHeight() / 2f) {
            swap(view, above, index - 1, false);
        }
        view.setTranslationY(dragItem.offset);
    }

    private void swap(View view, View other, int newIndex, boolean down) {
        int height = down ? other.getHeight() : -other.getHeight();
        detachViewFromParent(view);
        attachViewToParent(view, newIndex, view.getLayoutParams());
        // move both to their new slots now, so the next move sees them there before the relayout
        view.offsetTopAndBottom(height);
        other.offsetTopAndBottom(down ? -view.getHeight() : view.getHeight());
        // the dragged child now sits in the other's slot; keep it under the finger
        dragItem.startY += height;
        dragItem.offset -= height;
        requestLayout();
        invalidate();
    }

    private void scrollNearEdges(float rawY) {
        if (scrollView == null) {
            return;
        }
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        float edge = scrollView.getHeight() / 8f;
        int before = scrollView.getScrollY();
        if (rawY < location[1] + edge) {
            scrollView.scrollBy(0, (int) -edge / 4);
        } else if (rawY > location[1] + scrollView.getHeight() - edge) {
            scrollView.scrollBy(0, (int) edge / 4);
        }
        dragItem.startY -= scrollView.getScrollY() - before;
    }
}
