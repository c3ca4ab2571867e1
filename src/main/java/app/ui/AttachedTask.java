/*
 * A Runnable that shows the progress indicator over its owning ScrollScreen each time it runs.
 */
package app.ui;

import app.common.ProgressHelper;

public class AttachedTask implements Runnable {
    public final ScrollScreen owner;

    public AttachedTask(ScrollScreen baseActivity) {
        this.owner = baseActivity;
    }

    @Override
    public void run() {
        ProgressHelper.showProgress(owner);
    }
}
