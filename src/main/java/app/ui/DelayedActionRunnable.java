/*
 * Runnable that passes the owning TransHistoryTask's scmRows, together with its parent's activity,
 * to ReprintListActivity.addScmRows.
 */
package app.ui;

public class DelayedActionRunnable implements Runnable {
    public final TransHistoryTask owner;

    public DelayedActionRunnable(TransHistoryTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReprintListActivity.addScmRows(owner.parent.activity, owner.scmRows);
    }
}
