/*
 * Re-applies a drag after a scroll step. If a drag is still in progress and the scroll view hasn't
 * reached targetScrollY, onDrag is called with the drag item's offset shifted by scrollDelta.
 */
package app.common;

import com.jmedeisis.draglinearlayout.DragLinearLayout;

public class DragScrollRunnable implements Runnable {

    public final DragLinearLayout layout;
    public final int targetScrollY;
    public final int scrollDelta;

    public DragScrollRunnable(DragLinearLayout layout, int targetScrollY, int scrollDelta) {
        this.layout = layout;
        this.targetScrollY = targetScrollY;
        this.scrollDelta = scrollDelta;
    }

    @Override
    public void run() {
        if (layout.dragItem.dragging && targetScrollY != layout.scrollView.getScrollY()) {
            layout.onDrag(layout.dragItem.offset + scrollDelta);
        }
    }
}
