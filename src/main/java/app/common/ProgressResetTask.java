/*
 * Runnable posted by CancelDownloadCallback that sets the progress ring back to zero, sets its
 * finished stroke colour from the callback's context, and redraws it. When there is no progress
 * view it does nothing.
 */
package app.common;

import ir.lorvilor.www.meb_bank.R;

public class ProgressResetTask implements Runnable {

    public final CancelDownloadCallback cancelCallback;

    public ProgressResetTask(CancelDownloadCallback cancelDownloadCallback) {
        this.cancelCallback = cancelDownloadCallback;
    }

    @Override
    public void run() {
        if (this.cancelCallback.progressView != null) {
            this.cancelCallback.progressView.setProgress(0f);
            this.cancelCallback.progressView.setFinishedStrokeColor(this.cancelCallback.context.getResources().getColor(R.color.meb_blue_dark));
            this.cancelCallback.progressView.setFinishedStrokeColor(this.cancelCallback.context.getResources().getColor(R.color.meb_white));
            this.cancelCallback.progressView.invalidate();
        }
    }
}
