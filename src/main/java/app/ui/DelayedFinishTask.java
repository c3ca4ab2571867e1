package app.ui;

import app.common.ProgressHelper;

public class DelayedFinishTask implements Runnable {
    public final ScrollScreen target;

    public DelayedFinishTask(ScrollScreen target) {
        this.target = target;
    }

    @Override
    public void run() {
        ScrollScreen baseActivity = target;
        // Shows progress only if activeCount is exactly 1 when the task runs; otherwise it does
        // nothing.
        if(baseActivity.activeCount == 1) {
            ProgressHelper.showProgress(baseActivity);
        }
    }
}
