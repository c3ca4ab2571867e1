package app.ui;

/**
 * Reloads the activity's current page.
 */
public class OuterRefreshRunnable implements Runnable {

    public final TransHistItemTask outer;

    public OuterRefreshRunnable(TransHistItemTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The page number is read when the task runs, not when it is created.
        TransactionHistoryActivity activity = outer.parent.activity;
        activity.loadPage(activity.page);
    }
}
