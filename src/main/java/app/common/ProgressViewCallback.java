/*
 * Progress listener that acts only the first time it sees a given progress view's tag. It records
 * that tag in the FileDownloader's shared handledTags list and posts a ProgressUpdateTask to the
 * main thread after 50 ms. Later progress events for the same tag do nothing here.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.lzyzsd.circleprogress.DonutProgress;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public class ProgressViewCallback implements OnProgressListener {

    public final FileDownloader downloader;
    public final DonutProgress progressView;
    public final Context context;

    public ProgressViewCallback(FileDownloader fileDownloader, DonutProgress donutProgress, Context context) {
        this.downloader = fileDownloader;
        this.progressView = donutProgress;
        this.context = context;
    }

    @Override
    public void onProgress(final Progress progressRequest) {
        // The view must carry a non-null tag, because toString is called on it for the lookup.
        if (this.progressView != null && !this.downloader.handledTags.contains(this.progressView.getTag().toString())) {
            this.downloader.handledTags.add(this.progressView.getTag().toString());
            new Handler(Looper.getMainLooper()).postDelayed(new ProgressUpdateTask(this, progressRequest), 50);
        }
    }
}
