/*
 * Gets the spreadsheet attachment of the current draft when its download control is clicked,
 * reusing a copy already in the public Downloads folder if one exists. Without a local copy it
 * configures PRDownloader, builds the attachment URL from Config.BASE_URL and the draft id, and
 * starts a download whose cancel, progress and status events go to CancelDownloadCallback,
 * ProgressViewCallback and DownloadStatusListener. Both paths end in the same
 * DownloadResultCallback, which reports the outcome and opens the file. Each started request id is
 * stored in FileDownloader.requestIds with the prefixed file name.
 */
package app.draft;

import android.os.Environment;
import android.view.View;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import app.common.CancelDownloadCallback;
import app.common.DownloadStatusListener;
import app.common.FileDownloader;
import app.common.HttpFetcher;
import app.common.ProgressViewCallback;

import ir.lorvilor.www.meb_bank.util.Config;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {
    public final DraftDetailActivity fragment;
    public final DonutProgress progress;

    public DownloadClickListener(DraftDetailActivity fragment, DonutProgress progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void onClick(final View view1) {
        final DraftDetailActivity fragment = this.fragment;
        final DonutProgress progressView = progress;
        // Concatenation turns the id into text, so a draft id of 42 becomes "42" and the expected
        // local file is the fixed prefix, then 42, then .xls.
        final String draftId = "" + fragment.draft.getId();

        // Called before any file work, on both the reuse and download paths.
        fragment.beginDelayedFinish();
        FileDownloader downloader = FileDownloader.getInstance();
        // One result callback instance is shared by the local-file branch and every download
        // listener, so each outcome reaches the same place together with the clicked view.
        DownloadResultCallback callback = new DownloadResultCallback(fragment, view1);
        {
            String existingFilePath;
            String fileName = "" + draftId;
            File id_file = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath() + "/MEB_" + fileName + ".xls");

            // A missing file leaves the path empty, which selects the network download below.
            if (id_file.exists()) {
                existingFilePath = id_file.getAbsolutePath();
            } else {
                existingFilePath = "";
            }
            if (existingFilePath == null || existingFilePath.equals("") || existingFilePath.equals("")) {
                // PRDownloader timeouts are in milliseconds, so 30000 gives 30 seconds each for
                // connecting and reading; initialize runs with this config on every click that
                // needs a download.
                PRDownloaderConfig.Builder configBuilder = PRDownloaderConfig.newBuilder();
                configBuilder.setReadTimeout(30000);
                configBuilder.setConnectTimeout(30000);
                configBuilder.setDatabaseEnabled(true);
                configBuilder.setHttpClient(new HttpFetcher());
                PRDownloader.initialize(fragment, configBuilder.build());

                StringBuilder downloadLinkBuilder = new StringBuilder();
                // For draft id 42 the link is BASE_URL followed by image/draftAttachment/42.
                downloadLinkBuilder.append(Config.BASE_URL).append("image/draftAttachment/").append(fileName);
                String downloadLink = downloadLinkBuilder.toString();
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).
                        getAbsolutePath();
                // This name matches the file checked for above, so a finished download is found on
                // the next click and not fetched again.
                String outputName = "MEB_" + fileName + ".xls";

                DownloadRequestBuilder download2 = new DownloadRequestBuilder(downloadLink, filePath, outputName);
                DownloadRequest task = download2.build();
                CancelDownloadCallback cancelCallback = new CancelDownloadCallback(downloader, callback, progressView, fragment);
                task.setOnCancelListener(cancelCallback);
                task.setOnProgressListener(new ProgressViewCallback(downloader, progressView, fragment));
                DownloadStatusListener statusListener = new DownloadStatusListener(downloader, progressView, fragment, fileName, callback);
                int requestId = task.start(statusListener);
                // start returns the request id; the stored value is the file name without its .xls
                // extension.
                downloader.requestIds.put(requestId, "MEB_" + fileName);
            } else {
                // The path handed on comes from FileDownloader.getExportPath with the bare id, not
                // from id_file, so what gets opened is whatever path that helper builds.
                String filePath = downloader.getExportPath(fileName);
                callback.onResult(filePath, null);
            }
        }
    }
}
