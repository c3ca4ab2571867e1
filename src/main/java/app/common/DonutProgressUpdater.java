/*
 * Runs on the main thread after TagProgressListener posts it. It shows a download's percentage on
 * a DonutProgress. It then frees the view's tag in FileDownloader.handledTags so the next progress
 * event can post another update.
 */
package app.common;

import com.github.lzyzsd.circleprogress.DonutProgress;

import com.downloader.Progress;

import ir.lorvilor.www.meb_bank.R;

public class DonutProgressUpdater implements Runnable {
    public final Progress progressInfo;
    public final TagProgressListener owner;

    public DonutProgressUpdater(TagProgressListener owner, Progress progressInfo) {
        this.owner = owner;
        this.progressInfo = progressInfo;
    }

    @Override
    public void run() {
        Progress snapshot = progressInfo;
        // Integer percentage from long division: 512 of 2048 bytes gives 51200 / 2048 = 25.
        // totalBytes must be non-zero.
        owner.progressView.setProgress(snapshot.currentBytes * 100L / snapshot.totalBytes);
        owner.progressView.setFinishedStrokeColor(owner.context.getResources().getColor(R.color.meb_orange_dark));
        owner.progressView.setFinishedStrokeColor(owner.context.getResources().getColor(R.color.meb_orange));
        owner.progressView.invalidate();
        owner.progressView.forceLayout();
        // Removing the tag reopens the throttle that TagProgressListener set for this view.
        owner.tracker.handledTags.remove(owner.progressView.getTag().toString());
    }
}
