/*
 * Receives the downloader's completion or error and tells the ICallBack listener with "COMPLETED"
 * or "ERROR" and a null second argument. It then posts a finish task that runs 700 ms later. The
 * fields hold the progress ring, context and file details that those tasks read.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.lzyzsd.circleprogress.DonutProgress;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ProgressCallback implements OnDownloadListener {
    public final FileDownloader fileSaver;
    public final ICallBack listener;
    public final DonutProgress progress;
    public final Context context;
    public final String fileName;
    public final String fileType;

    public ProgressCallback(FileDownloader fileSaver, ICallBack listener, DonutProgress progress, Context context, String fileName, String extension) {
        this.fileSaver = fileSaver;
        this.listener = listener;
        this.progress = progress;
        this.context = context;
        this.fileName = fileName;
        this.fileType = extension;
    }

    @Override
    public void onDownloadComplete() {
        // A main-looper handler makes the finish task run on the UI thread, whichever thread
        // delivers this callback.
        Handler h = new Handler(Looper.getMainLooper());

        listener.onResult("COMPLETED", null);
        // إعطاء حالة النجاح
        h.postDelayed(new GreenFinishTask(this), 700);
    }

    @Override
    public void onError(Error error) {
        Handler h = new Handler(Looper.getMainLooper());
        listener.onResult("ERROR", null);
        h.postDelayed(new RedFinishTask(this), 700);
    }
}
