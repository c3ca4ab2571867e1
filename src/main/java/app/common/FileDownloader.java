/*
 * Downloads an attachment into the app cache, reusing a cached copy when one exists. A lazily
 * created singleton holds a map from PRDownloader request ids to cache-name keys, plus a list of
 * progress-view tags that ProgressViewCallback reads and writes. download checks the cache first.
 * On a miss it configures PRDownloader, builds the URL from Config.BASE_URL and starts a request
 * with cancel, progress and completion listeners. cancelAll cancels every request id recorded in
 * the map.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.github.lzyzsd.circleprogress.DonutProgress;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.ViewerActivity_;
import ir.lorvilor.www.meb_bank.util.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileDownloader {
    public static FileDownloader instance;

    /**
     * Maps each started request id to its "MEB_<hash>" key, stored without an extension; cancelAll
     * walks these keys.
     */
    public HashMap<Integer, String> requestIds;
    /**
     * Tags of progress views already handled, checked and added to by ProgressViewCallback.
     */
    public List<String> handledTags;

    public FileDownloader() {

    }

    /**
     * Both collections are created here rather than in the constructor, so an instance made with
     * new FileDownloader() has null collections.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
            instance.requestIds = new HashMap<>();
            instance.handledTags = new ArrayList<>();
        }
        return instance;
    }

    /**
     * Caps keys at 64 characters before hashing, so two names with the same first 64 characters
     * map to the same cache file name.
     */
    public final String truncateKey(String key) {
        final int MAX_KEY_LENGTH = 64;
        return key.length() > MAX_KEY_LENGTH ? key.substring(0, MAX_KEY_LENGTH) : key;
    }

    /**
     * Returns the absolute path of "MEB_<hash>.<extension>" in the cache dir when that file
     * exists, otherwise an empty string. String.hashCode can be negative, giving names such as
     * "MEB_-12345.pdf".
     */
    public String getCachedFilePath(Context context, String name, String extension) {

        File cachedFile = new File(context.getCacheDir().getAbsolutePath() + "/" + "MEB" + "_"
                + truncateKey(name).hashCode() + "." + extension);

        if (cachedFile.exists()) {
            return cachedFile.getAbsolutePath();
        }

        return "";
    }

    public void cancelAll() {
        for (Map.Entry<Integer, String> entry : requestIds.entrySet()) {
            int rId = entry.getKey();

            PRDownloader.cancel(rId);
        }
    }

    public void download(final Context context, DonutProgress progressView, String imageUrl,
            String fileType, String actionName, final ICallBack<String> iCallBack) {
        // On a cache hit, ViewerActivity_ is opened with the file path and "COMPLETED" is reported
        // at once, with no network request made.
        String isCachedSt = getCachedFilePath(context, imageUrl, fileType);

        if (isCachedSt != null && !isCachedSt.equals("") && !isCachedSt.equals("")) {
            Intent intent = new Intent(context, ViewerActivity_.class);
            intent.putExtra("filename", isCachedSt);
            context.startActivity(intent);
            iCallBack.onResult("COMPLETED", null);
            return;
        }

        // PRDownloader is initialized again on every cache miss, with 30-second read and connect
        // timeouts.
        PRDownloaderConfig.Builder builder = PRDownloaderConfig.newBuilder();
        builder.setReadTimeout(30 * 1000);
        builder.setConnectTimeout(30 * 1000);
        builder.setDatabaseEnabled(true);
        builder.setHttpClient(new HttpFetcher());
        PRDownloaderConfig db = builder.build();
        PRDownloader.initialize(context, db);

        String downloadUrl = Config.BASE_URL + "image/signAttachment/"
                + imageUrl + "?action_name=" + actionName;
        String downloadFolder = context.getCacheDir().getAbsolutePath();
        // Uses the same name formula as getCachedFilePath, so a finished download is found as a
        // cache hit on the next call.
        String downloadFileName = new StringBuilder("MEB" + "_").append(truncateKey(imageUrl).hashCode()).append(".").append(fileType).toString();
        DownloadRequestBuilder request = new DownloadRequestBuilder(downloadUrl, downloadFolder, downloadFileName);
        DownloadRequest task = request.build();
        task.setOnCancelListener(new CancelHandler(this, iCallBack, progressView, context));
        task.setOnProgressListener(new TagProgressListener(this, progressView, context));

        int requestId = task.start(new ProgressCallback(this, iCallBack, progressView, context, imageUrl, fileType));
        requestIds.put(requestId, new StringBuilder("MEB" + "_").append(truncateKey(imageUrl).hashCode()).toString());
    }

    /**
     * Builds "MEB_<name>.xls" in the public Downloads directory; the file is neither created nor
     * checked here.
     */
    public String getExportPath(String name) {
        File fileBack = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath() + "/" + "MEB" + "_"
                        + name + ".xls");

        return fileBack.getAbsolutePath();
    }
}
