/*
 * Runnable that draws one download progress report on the owner's ring view, as a whole percent in
 * the brand orange colour, and then releases the view's tag in the downloader's handledTags.
 */
package app.common;

import com.downloader.Progress;

import ir.lorvilor.www.meb_bank.R;

/**
 * Posted from ProgressViewCallback: shows the download's progress on the ring, then frees the
 * view's tag so the next progress report is shown too.
 */
public class ProgressUpdateTask implements Runnable {
    public final ProgressViewCallback owner;
    public final Progress progressInfo;

    public ProgressUpdateTask(ProgressViewCallback owner, Progress progressInfo) {
        this.owner = owner;
        this.progressInfo = progressInfo;
    }

    @Override
    public void run() {
        // The multiply comes before the divide, in long arithmetic: 512 of 2048 bytes gives 51200
        // / 2048 = 25.
        owner.progressView.setProgress(progressInfo.currentBytes * 100L / progressInfo.totalBytes);
        owner.progressView.setFinishedStrokeColor(owner.context.getResources().getColor(R.color.meb_orange));
        owner.progressView.invalidate();
        // The view's tag, as text, is the key held in handledTags, and it is removed only after
        // the ring has been redrawn.
        owner.downloader.handledTags.remove(owner.progressView.getTag().toString());
    }
}
