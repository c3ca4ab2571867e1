/*
 * Runnable that appends one view to the end of a LinearLayout when it runs; the screen argument is
 * not kept.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public class AddViewRunnable2 implements Runnable {
    public final LinearLayout parent;
    public final View child;

    public AddViewRunnable2(ReprintListActivity screen, LinearLayout parent, View child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public void run() {
        // The index is read when run() executes, so the child lands after whatever children exist
        // at that moment.
        parent.addView(child, parent.getChildCount());
    }
}
