/*
 * Receives DownloadManager broadcasts and, for a completed download or a click on its
 * notification, looks for MEBBANK_update.apk in the updates folder of the app's external files
 * directory, reading the download id from the intent only when that file is absent.
 */
package ir.lorvilor.www.meb_bank.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;

public class DownloadChecker extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();

            if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                    || DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {

                File updatesDir = new File(context.getExternalFilesDir(null), "updates");
                File apkFile = new File(updatesDir, "MEBBANK_update.apk");

                if (!apkFile.exists()) {
                    // Falls back to -1 when the intent carries no download id extra.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                    int idComparison = downloadId < -1L ? -1 : downloadId == -1L ? 0 : 1;
                }
            }

        } catch (Exception e) {
            // Any exception in the handler is logged and swallowed, so a failing broadcast does
            // not propagate out of onReceive.
            Log.e("DownloadChecker", "onReceive error", e);
        }
    }
}
