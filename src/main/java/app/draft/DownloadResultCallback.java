/*
 * Final step of a draft attachment download: receives a file path or one of the markers "CANCELED"
 * and "ERROR", updates the activity's pending state and reports the outcome in a toast. For a real
 * path it marks the download complete and tries to open the file in a spreadsheet viewer, falling
 * back to the system downloads screen. The ErrorInfo argument is not read, so callers signal
 * failure only through the string markers.
 */
package app.draft;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.common.ErrorInfo;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.io.File;

public class DownloadResultCallback implements ICallBack {
    public final DraftDetailActivity fragment;
    public final View view;

    public DownloadResultCallback(DraftDetailActivity fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResult(Object data, ErrorInfo callbackResult) {
        String filePath = (String) data;
        // Runs before the path is inspected, so the pending count drops once for every result,
        // including cancel, error and null.
        fragment.decrementPending();
        // The clicked view's tag is cleared on every outcome as well.
        view.setTag(null);
        // A null path produces no toast; only the two updates above happen.
        if (filePath != null) {
            if (filePath.equals("CANCELED")) {
                Toast.makeText(fragment,
                        AppHelper.getLocalizedString(fragment, "download_canceled"),
                        Toast.LENGTH_SHORT).show();
            } else if (filePath.equals("ERROR")) {
                Toast.makeText(fragment,
                        AppHelper.getLocalizedString(fragment, "download_error"),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Set only on a real path, never for the cancel or error markers.
                fragment.downloadComplete = true;
                Toast.makeText(fragment,
                        AppHelper.getLocalizedString(fragment, "download_completed"),
                        Toast.LENGTH_SHORT).show();
                File toOpen = new File(filePath);
                // startActivity throws when no installed app handles the Excel MIME type; the
                // catch then suggests a viewer and opens the downloads screen instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(toOpen), "application/vnd.ms-excel");

                    fragment.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(fragment,
                            AppHelper.getLocalizedString(fragment, "need_excel_loader"),
                            Toast.LENGTH_SHORT).show();
                    Intent downloadicon = new Intent("android.intent.action.VIEW_DOWNLOADS");
                    fragment.startActivity(downloadicon);
                }
            }
        }

    }
}
