/*
 * Receives the end of one download, tied to a key and a DonutProgress. On completion it waits 700
 * ms on the main thread, then SuccessProgressRunnable fills the ring and reports the export path.
 * On error it reports "ERROR" at once, and 700 ms later ErrorProgressRunnable colors the full ring
 * with meb_red.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class DownloadStatusListener implements com.downloader.OnDownloadListener {
    public final DonutProgress progressView;
    public final ICallBack callback;
    public final FileDownloader owner;
    public final String key;

    public final Context context;

    public DownloadStatusListener(FileDownloader specis, DonutProgress donutProgress, Context appCompatActivity, String key, ICallBack callback) {
        this.owner = specis;
        this.progressView = donutProgress;
        this.context = appCompatActivity;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onDownloadComplete() {
        // Nothing reaches the callback now; SuccessProgressRunnable sends the result after the
        // delay.
        new Handler(Looper.getMainLooper()).postDelayed(new SuccessProgressRunnable(this), 700);
    }

    @Override
    public void onError(com.downloader.Error mdException) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The error detail is not passed on: the callback gets only "ERROR" and a null ErrorInfo.
        callback.onResult("ERROR", null);
        handler.postDelayed(new ErrorProgressRunnable(this), 700);
    }
}
