/*
 * Posted by DownloadStatusListener.onError to mark a failed download: it sets the ring to 100 and
 * its finished stroke to the meb_red color. It does nothing when the view is null.
 */
package app.common;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.lorvilor.www.meb_bank.R;

public class ErrorProgressRunnable implements Runnable {
    public final DownloadStatusListener owner;

    public ErrorProgressRunnable(DownloadStatusListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DonutProgress widget = owner.progressView;
        if (widget != null) {
            // A full ring makes the error color cover the whole circle.
            widget.setProgress(100f);
            widget.setFinishedStrokeColor(owner.context.getResources().getColor(R.color.meb_red));
            widget.setFinishedStrokeColor(owner.context.getResources().getColor(R.color.meb_red));
            widget.invalidate();
        }
    }
}
