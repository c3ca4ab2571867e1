/*
 * Reloads the reprint list activity's current page by calling its loadPage with its own page
 * field, reached through the owner chain.
 */
package app.ui;

/**
 * Reloads the activity's current page.
 */
public class OuterRefreshRunnable implements Runnable {

    public final DelayedPostTask outer;

    public OuterRefreshRunnable(DelayedPostTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ReprintListActivity activity = outer.owner.owner;
        activity.loadPage(activity.page);
    }
}
