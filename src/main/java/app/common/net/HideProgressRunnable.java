/*
 * Posted by CaptchaFetchTask after its callback to hide the shared progress indicator through
 * ProgressHelper.hide. The task argument is not kept.
 */
package app.common.net;

import app.common.ProgressHelper;

/**
 * Runnable used to hide progress dialog on UI thread.
 */
public class HideProgressRunnable implements Runnable {

    public HideProgressRunnable(CaptchaFetchTask task) {
    }

    @Override
    public void run() {
        ProgressHelper.hide();
    }
}
