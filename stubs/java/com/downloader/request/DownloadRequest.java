/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which Maven Central does not serve.
 * Only the members the app calls, written from its callers.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.httpclient.HttpClient;
import com.downloader.internal.DownloadRequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * One download of url into dirPath/fileName. The body goes to fileName + ".temp", which is renamed
 * when complete. Listeners are called on the main thread.
 */
public class DownloadRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;
    private int downloadId;
    private volatile long downloadedBytes;
    private volatile long totalBytes;
    private volatile Status status = Status.UNKNOWN;
    private Future<?> future;
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.config = PRDownloader.getConfig();
    }

    public String getUrl() {
        return url;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Extra request headers; the app adds none, so this is null.
     */
    public Map<String, List<String>> getHeaders() {
        return null;
    }

    public String getUserAgent() {
        return config.getUserAgent();
    }

    public int getReadTimeout() {
        return config.getReadTimeout();
    }

    public int getConnectTimeout() {
        return config.getConnectTimeout();
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Status getStatus() {
        return status;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    /**
     * Queues the download and returns its id, which PRDownloader.cancel takes.
     */
    public int start(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        DownloadRequestQueue queue = DownloadRequestQueue.getInstance();
        downloadId = queue.nextId();
        status = Status.QUEUED;
        future = queue.add(this);
        return downloadId;
    }

    /** Called by the queue. */
    public void cancel() {
        status = Status.CANCELLED;
        if (future != null) {
            future.cancel(true);
        }
        getTempFile().delete();
        MAIN.post(() -> {
            if (onCancelListener != null) onCancelListener.onCancel();
        });
    }

    private File getTempFile() {
        return new File(dirPath, fileName + ".temp");
    }

    /** Runs on a queue thread. */
    public void run() {
        if (status == Status.CANCELLED) return;
        status = Status.RUNNING;
        HttpClient client = config.getHttpClient().clone();
        File tempFile = getTempFile();
        // The resume point is only the temp file's length, with no stored entry or ETag check like
        // the library keeps. Any temp file present is continued from its end when the server
        // answers 206.
        downloadedBytes = config.isDatabaseEnabled() && tempFile.exists() ? tempFile.length() : 0;
        try {
            client.connect(this);
            if (status == Status.CANCELLED) return;
            int code = client.getResponseCode();
            // A 3xx answer ends here as a server error. HttpURLConnection follows only
            // same-protocol redirects by itself, while the library follows redirects on its own.
            if (code != 200 && code != 206) {
                fail(Error.serverError(code));
                return;
            }
            // Only a 206 answer continues the temp file; anything else starts it again.
            boolean append = code == 206 && downloadedBytes > 0;
            if (!append) downloadedBytes = 0;
            long contentLength = client.getContentLength();
            totalBytes = contentLength >= 0 ? downloadedBytes + contentLength : -1;

            new File(dirPath).mkdirs();
            InputStream in = client.getInputStream();
            if (in == null) throw new IOException("No response body");
            long lastPercent = -1;
            try (OutputStream out = new FileOutputStream(tempFile, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (status == Status.CANCELLED) break;
                    out.write(buffer, 0, read);
                    downloadedBytes += read;
                    // The last progress, at 100%, is sent only after the file has its final name.
                    if (totalBytes <= 0) {
                        sendProgress(downloadedBytes, totalBytes);
                    } else if (downloadedBytes < totalBytes) {
                        long percent = downloadedBytes * 100 / totalBytes;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            sendProgress(downloadedBytes, totalBytes);
                        }
                    }
                }
            } finally {
                in.close();
            }
            if (status == Status.CANCELLED) {
                tempFile.delete();
                return;
            }
            File file = new File(dirPath, fileName);
            file.delete();
            if (!tempFile.renameTo(file)) throw new IOException("Cannot rename " + tempFile + " to " + file);
            if (totalBytes < 0) totalBytes = downloadedBytes;
            status = Status.COMPLETED;
            sendProgress(downloadedBytes, totalBytes);
            MAIN.post(() -> {
                if (onDownloadListener != null) onDownloadListener.onDownloadComplete();
            });
        } catch (IOException | RuntimeException e) {
            if (status != Status.CANCELLED) fail(Error.connectionError(e));
        } finally {
            client.close();
            DownloadRequestQueue.getInstance().finish(this);
        }
    }

    private void sendProgress(long current, long total) {
        final Progress progress = new Progress(current, total);
        MAIN.post(() -> {
            if (onProgressListener != null && status != Status.CANCELLED) onProgressListener.onProgress(progress);
        });
    }

    private void fail(final Error error) {
        status = Status.FAILED;
        MAIN.post(() -> {
            if (onDownloadListener != null) onDownloadListener.onError(error);
        });
    }
}
