/*
 * Downloads attachment files into the app cache directory with PRDownloader and shows them in
 * ViewerActivity_, reusing a cached copy when one exists. The cache name is "MEB_" plus the hash
 * of the URL's first 64 characters plus the extension. It is built the same way in check, download
 * and the id map, so those three must stay in step. One shared instance holds the running download
 * ids, which dispose cancels, and the progress views with a pending redraw. Listeners report a
 * status string to the caller at once, then update the DonutProgress on the main thread after a
 * delay.
 */
package ir.lorvilor.www.meb_bank.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.Notif_TransactDetailsActivity;
import ir.lorvilor.www.meb_bank.ui.ViewerActivity_;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileDownloaderHelper {
    /**
     * get() creates the single instance and its two collections on first use, because the private
     * constructor leaves them null.
     */
    private static FileDownloaderHelper _instance;

    public final String TEMP_PATH = "/data/local/tmp/";
    public final String RES_FOLDER = "image/signAttachment/";
    // download id -> cached file name
    HashMap<Integer, String> mapper;
    // tags of progress views that already have a pending update
    List<String> delayList;
    /**
     * Delays in milliseconds: delay1 throttles progress redraws, and delay2 holds back the final
     * view change after cancel, completion or error.
     */
    private final int delay1 = 50;
    private final int delay2 = 700;

    private FileDownloaderHelper() {
    }

    public static FileDownloaderHelper get() {
        if (_instance == null) {
            _instance = new FileDownloaderHelper();
            _instance.mapper = new HashMap<>();
            _instance.delayList = new ArrayList<>();
        }
        return _instance;
    }

    public String check(Context context, String url, String extension) {
        // URLs that share their first 64 characters map to the same file name, and so to the same
        // cached file.
        File file = new File(context.getCacheDir().getAbsolutePath() + "/MEB_" + String.valueOf(breakFileType(url).hashCode()) + "." + extension);
        if (file.exists())
            return file.getAbsolutePath();
        return "";
    }

    public void dispose() {
        // Cancels every download started through download(); the ids stay in mapper afterwards.
        for (Map.Entry<Integer, String> entry : mapper.entrySet()) {
            PRDownloader.cancel(entry.getKey());
        }
    }

    private Integer getDownloadId(String url) {
        for (Integer i : mapper.keySet()) {
            if (mapper.get(i).equals("MEB_" + String.valueOf(breakFileType(url).hashCode())))
                return i;
        }
        return null;
    }

    public void showViewer(Context context, String photoPath) {
        Intent intent = new Intent(context, ViewerActivity_.class);
        intent.putExtra("filename", photoPath);
        context.startActivity(intent);
    }

    private String breakFileType(String url) {
        // A URL shorter than 64 characters is used whole.
        return url.substring(0, Math.min(64, url.length()));
    }

    public void download(final Notif_TransactDetailsActivity context, final DonutProgress donutProgress, final String url, final String extension, final ICallBack<String> callback) {
        // A cached file skips the network: the viewer opens and the callback gets "COMPLETED"
        // without any progress view update.
        String path = check(context, url, extension);
        if(path != null && !path.equals("") && !path.equals("")) {
            showViewer(context, path);
            callback.response("COMPLETED", null);
            return;
        }

        // Saves to the same cache path that check() probes, so a finished download is found by the
        // next call.
        int downloadId = PRDownloader.download(Config.BASE_URL + RES_FOLDER + url
                , context.getCacheDir().getAbsolutePath()
                , "MEB_" + String.valueOf(breakFileType(url).hashCode()) + "." + extension)
                .build()
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        Handler handler = new Handler(Looper.getMainLooper());
                        callback.response("CANCELED", null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(donutProgress != null) {
                                    donutProgress.setProgress(0);
                                    donutProgress.setFinishedStrokeColor(context.getResources().getColor(R.color.meb_blue_dark));
                                    donutProgress.setFinishedStrokeColor(context.getResources().getColor(R.color.meb_white));
                                    donutProgress.invalidate();
                                }
                            }
                        }, delay2);
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(final Progress progress) {
                        // The view's tag keys the throttle, so the progress view needs a non-null
                        // tag. While an update for that tag is pending, further progress events
                        // are dropped.
                        if(donutProgress != null && !delayList.contains(donutProgress.getTag().toString())) {
                            delayList.add(donutProgress.getTag().toString());
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Percent comes from bytes: 512 of 2048 gives 51200 / 2048 =
                                    // 25. The tag is removed after drawing so the next progress
                                    // event can schedule again.
                                    donutProgress.setProgress(progress.currentBytes * 100L / progress.totalBytes);
                                    donutProgress.setFinishedStrokeColor(context.getResources().getColor(R.color.meb_orange_dark));
                                    donutProgress.setFinishedStrokeColor(context.getResources().getColor(R.color.meb_orange));
                                    donutProgress.invalidate();
                                    donutProgress.forceLayout();
                                    delayList.remove(donutProgress.getTag().toString());
                                }
                            }, delay1);
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The caller hears "COMPLETED" before the ring turns green, and the viewer
                        // opens only inside the null check, so no viewer appears when
                        // donutProgress is null.
                        callback.response("COMPLETED", null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(donutProgress != null) {
                                    donutProgress.setProgress(100);
                                    donutProgress.setFinishedStrokeColor(context.getResources().getColor(R.color.meb_green));
                                    donutProgress.setFinishedStrokeColor(context.getResources().getColor(R.color.meb_green));
                                    donutProgress.invalidate();
                                    showViewer(context, check(context, url, extension));
                                }
                            }
                        }, delay2);
                    }

                    @Override
                    public void onError(Error error) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        // An error leaves the ring at 100 in red, whereas cancel resets it to 0.
                        callback.response("ERROR", null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(donutProgress != null) {
                                    donutProgress.setProgress(100);
                                    donutProgress.setFinishedStrokeColor(context.getResources().getColor(R.color.meb_red));
                                    donutProgress.setFinishedStrokeColor(context.getResources().getColor(R.color.meb_red));
                                    donutProgress.invalidate();
                                }
                            }
                        }, delay2);
                    }
                });
        // Recorded after start() so dispose() can cancel this download by id.
        mapper.put(downloadId, "MEB_" + String.valueOf(breakFileType(url).hashCode()));
    }


}
