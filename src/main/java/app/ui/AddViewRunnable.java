/*
 * When run, appends the child after the container's existing children, since index getChildCount()
 * is one past the last child.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public class AddViewRunnable implements Runnable {
    
    public final LinearLayout container;
    public final View child;
    
    public AddViewRunnable(ReprintListActivity owner, LinearLayout container, View child) {
        this.container = container;
        this.child = child;
    }

    @Override
    public void run() {
        container.addView(child, container.getChildCount());
    }
    
}
