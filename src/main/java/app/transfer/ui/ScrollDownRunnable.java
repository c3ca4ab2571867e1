/*
 * Scrolls the SummaryFragment's tabScroll all the way to its right edge by calling fullScroll with
 * FOCUS_RIGHT.
 */
package app.transfer.ui;

import android.view.View;

public class ScrollDownRunnable implements Runnable {
    public final SummaryFragment owner;

    public ScrollDownRunnable(SummaryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.tabScroll.fullScroll(View.FOCUS_RIGHT);
    }
}
