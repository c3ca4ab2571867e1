/*
 * Runnable that dismisses the given PopupWindow when run; the activity argument is not stored.
 */
package app.ui;

import android.widget.PopupWindow;

public class DismissPopupTask implements Runnable {
    public final PopupWindow window;

    public DismissPopupTask(ScrollScreen activity, PopupWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        this.window.dismiss();
    }
}
