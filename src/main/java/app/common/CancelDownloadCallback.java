/*
 * Handles a cancelled download by reporting "CANCELED" to the caller's callback at once. It then
 * posts a ProgressResetTask on the main thread 700 ms later to reset the progress ring.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CancelDownloadCallback implements com.downloader.OnCancelListener {

    public final ICallBack<String> callback;
    public final DonutProgress progressView;
    public final Context context;

    public CancelDownloadCallback(FileDownloader fileDownloader, ICallBack<String> iCallBack, DonutProgress donutProgress, Context context) {
        this.callback = iCallBack;
        this.progressView = donutProgress;
        this.context = context;
    }

    @Override
    public void onCancel() {
        // Bound to the main looper, so the reset runs on the UI thread whichever thread calls
        // onCancel.
        Handler handler = new Handler(Looper.getMainLooper());
        this.callback.onResult("CANCELED", null);
        handler.postDelayed(new ProgressResetTask(this), 700);
    }
}
