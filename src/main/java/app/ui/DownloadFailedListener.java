/*
 * Download listener for DownloadingActivity that ignores completion. On error it logs the failure,
 * then on the UI thread shows a toast, opens activity.apkUrl in the browser and finishes the
 * activity.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import app.util.AppHelper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import ir.lorvilor.www.meb_bank.ui.DownloadingActivity;

public class DownloadFailedListener implements OnDownloadListener {
    public final DownloadingActivity activity;

    public DownloadFailedListener(DownloadingActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onDownloadComplete() {

    }

    @Override
    public void onError(final Error error) {
        // A null error is logged without a throwable instead of being dereferenced.
        Log.e("DownloadingActivity", "Download failed", error != null ? error.getConnectionException() : null);
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, "Download failed, opening browser.", Toast.LENGTH_LONG).show();
            AppHelper.openInBrowser(activity, activity.apkUrl);
            activity.finish();
        });
    }
}
