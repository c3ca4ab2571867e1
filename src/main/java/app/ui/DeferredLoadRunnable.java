/*
 * When run, adds the transaction history held by a DelayedPostTask as rows of the
 * ReprintListActivity reached through its owner chain.
 */
package app.ui;

public class DeferredLoadRunnable implements Runnable {
    public final DelayedPostTask task;

    public DeferredLoadRunnable(DelayedPostTask delayedPostTask) {
        this.task = delayedPostTask;
    }

    @Override
    public void run() {
        ReprintListActivity.addRows(this.task.owner.owner, this.task.transHist);
    }
}
