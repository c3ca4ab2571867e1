/*
 * Posted by DownloadStatusListener 700 ms after a download completes. It fills the ring with
 * meb_green and passes FileDownloader.getExportPath(key) to the callback.
 */
package app.common;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.lorvilor.www.meb_bank.R;

public class SuccessProgressRunnable implements Runnable {
    public final DownloadStatusListener owner;

    public SuccessProgressRunnable(DownloadStatusListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DonutProgress output = owner.progressView;
        // With a null view the callback is never called, so the caller gets no result for this
        // download.
        if (output != null) {
            output.setProgress(100f);
            output.setFinishedStrokeColor(owner.context.getResources().getColor(R.color.meb_green));
            output.setFinishedStrokeColor(owner.context.getResources().getColor(R.color.meb_green));
            output.invalidate();

            String result = owner.owner.getExportPath(owner.key);
            owner.callback.onResult(result, null);
        }
    }
}
