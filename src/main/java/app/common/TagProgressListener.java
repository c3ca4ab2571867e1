/*
 * Throttles download progress updates. The view's tag string serves as a key in
 * FileDownloader.handledTags. While one DonutProgressUpdater is pending for a view, further
 * progress events for it are dropped. The updater removes the key when it runs 50 ms later.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.lzyzsd.circleprogress.DonutProgress;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public class TagProgressListener implements OnProgressListener {
    public final Context context;
    public final FileDownloader tracker;
    public final DonutProgress progressView;

    public TagProgressListener(FileDownloader tracker, DonutProgress progressView, Context context) {
        this.tracker = tracker;
        this.progressView = progressView;
        this.context = context;
    }

    @Override
    public void onProgress(Progress info) {
        // The view's tag must be non-null, because toString() is called on it. Dropped events are
        // simply lost; the next update shows whichever event gets through.
        if (progressView != null && !tracker.handledTags.contains(progressView.getTag().toString())) {
            tracker.handledTags.add(progressView.getTag().toString());

            new Handler(Looper.getMainLooper()).postDelayed(new DonutProgressUpdater(this, info), 50);
        }
    }
}
