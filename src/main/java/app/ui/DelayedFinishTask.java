package app.ui;

import app.common.ProgressHelper;

public class DelayedFinishTask implements Runnable {
    public final ScrollScreen target;
    public final boolean first;

    public DelayedFinishTask(ScrollScreen target) {
        this.target = target;
        this.first = target.activeCount == 1;
    }

    @Override
    public void run() {
        ScrollScreen baseActivity = target;
        // Shows progress only if activeCount was exactly 1 when the task was posted; otherwise it
        // does nothing.
        if(first) {
            ProgressHelper.showProgress(baseActivity);
        }
    }
}
