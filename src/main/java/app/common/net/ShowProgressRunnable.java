/*
 * Posted to the main looper by CaptchaFetchTask, whose own work runs on a background thread, to
 * show the progress indicator with the task's context.
 */
package app.common.net;

import app.common.ProgressHelper;

/**
 * Runnable used to show progress dialog on UI thread.
 */
public class ShowProgressRunnable implements Runnable {

    public final CaptchaFetchTask task;

    public ShowProgressRunnable(CaptchaFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ProgressHelper.show(task.context);
    }
}
