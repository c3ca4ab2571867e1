/*
 * Handles a cancelled download. It reports "CANCELED" to the callback at once, then 700 ms later,
 * on the main thread, ProgressResetRunnable clears the linked DonutProgress.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CancelHandler implements com.downloader.OnCancelListener {
    public final DonutProgress progressView;

    public final Context context;
    public final ICallBack callback;

    /**
     * The FileDownloader argument is not stored.
     */
    public CancelHandler(FileDownloader specis, ICallBack callback, DonutProgress donutProgress, Context appCompatActivity) {
        this.callback = callback;
        this.progressView = donutProgress;
        this.context = appCompatActivity;
    }

    @Override
    public void onCancel() {
        Handler handler = new Handler(Looper.getMainLooper());
        // callback must be non-null. It runs on the thread calling onCancel, before the reset is
        // posted.
        callback.onResult("CANCELED", null);
        handler.postDelayed(new ProgressResetRunnable(this), 700);
    }
}
