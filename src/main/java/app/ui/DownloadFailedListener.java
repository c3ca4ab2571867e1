package app.ui;

import android.util.Log;
import android.widget.Toast;

import app.util.AppHelper;

import f.g.a;
import f.g.c_2;

import ir.lorvilor.www.meb_bank.ui.DownloadingActivity;

public class DownloadFailedListener implements c_2 {
    public final DownloadingActivity activity;

    public DownloadFailedListener(DownloadingActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void a() {

    }

    @Override
    public void b(final a error) {
        Log.e("DownloadingActivity", "Download failed", error != null ? error.a : null);
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, "Download failed, opening browser.", Toast.LENGTH_LONG).show();
            AppHelper.openInBrowser(activity, activity.apkUrl);
            activity.finish();
        });
    }
}
