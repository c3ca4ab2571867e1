package ir.lorvilor.www.meb_bank.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import app.util.AppHelper;

import app.ui.DownloadFailedListener;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.io.File;
import java.util.Arrays;

/**
 * DownloadingActivity: shows download progress and handles install.
 */
public class DownloadingActivity extends AppCompatActivity {

    public SpButton updateButton;
    public SpTextView progressText; // percentage text
    public String apkUrl;
    public File apkFile;            // full apk file
    /**
     * Volatile so the flag is seen across threads. startDownload sets it before any work and
     * nothing clears it, so one instance downloads at most once.
     */
    public volatile boolean downloadStarted = false; // prevent duplicate downloads

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);

        updateButton = (SpButton) findViewById(R.id.updateme);
        SpTextView downloadingText = (SpTextView) findViewById(R.id.center);
        progressText = (SpTextView) findViewById(R.id.center2);

        // read update url from intent
        apkUrl = getIntent().getStringExtra("apk_url");

        // Without a URL there is nothing to fetch, so the screen closes immediately.
        if (apkUrl == null || apkUrl.isEmpty()) {
            Toast.makeText(this, "No update URL provided", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The button stays hidden until showDownloadedFile finds a verified file.
        updateButton.setVisibility(View.GONE);

        // initialize the downloader
        PRDownloaderConfig.Builder builder = PRDownloaderConfig.newBuilder();
        builder.setDatabaseEnabled(true);
        PRDownloaderConfig initRequest = builder.build();
        PRDownloader.initialize(getApplicationContext(), initRequest);

        startDownload();
    }

    /**
     * Downloads the APK and updates progressText.
     * Saves APK into app-specific external files/updates dir and then installs it.
     */
    private void startDownload() {
        if (downloadStarted) {
            Log.d("DownloadingActivity", "startDownload: already started, ignoring duplicate call");
            return;
        }
        downloadStarted = true;

        try {
            // target directory: app-specific external files/updates
            File dir = new File(getExternalFilesDir(null), "updates");
            if (!dir.exists()) dir.mkdirs();

            // The name is derived from the update URL, so a different update lands on a different path.
            apkFile = new File(dir, "MEBBANK_update_" + Integer.toHexString(apkUrl.hashCode()) + ".apk");

            // reuse a complete earlier download, drop a truncated one
            if (apkFile.exists()) {
                long len = apkFile.length();
                // Only reuse files larger than 1MB that are signed like this app
                if (len > 1000000 && isOwnPackage(apkFile)) { 
                    Log.d("DownloadingActivity", "Existing APK detected: " + len + " bytes");
                    showDownloadedFile();
                    return;
                } else {
                    // File is corrupt/empty, delete it
                    Log.d("DownloadingActivity", "Removing corrupt APK: " + len + " bytes");
                    apkFile.delete();
                }
            }

            final DownloadRequestBuilder request = new DownloadRequestBuilder(
                    apkUrl,
                    dir.getAbsolutePath(),
                    apkFile.getName()
            );

            DownloadRequest task = request.build();
            task.setOnProgressListener(progress -> {
                long downloaded = progress.currentBytes;
                long total = progress.totalBytes;
                // Multiplies in long before the cast. 45,000,000 of 60,000,000 bytes gives
                // 4,500,000,000 / 60,000,000 = 75. A total of 0 or less shows 0%.
                final int percent = total > 0 ? (int) ((downloaded * 100L) / total) : 0;

                // Views are touched only on the UI thread.
                runOnUiThread(() -> {
                    if (progressText != null) progressText.setText(percent + "%");
                });
            });

            // Completion of the download is what triggers verification and install.
            final OnDownloadListener failedListener = new DownloadFailedListener(this);
            task.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    failedListener.onDownloadComplete();
                    runOnUiThread(() -> showDownloadedFile());
                }

                @Override
                public void onError(com.downloader.Error error) {
                    failedListener.onError(error);
                }
            });

        } catch (Exception e) {
            Log.e("DownloadingActivity", "startDownload exception", e);
            Toast.makeText(this, "Download failed", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Show the downloaded APK and launch install screen directly.
     */
    public final void showDownloadedFile() {
        // A file failing the package and signature check is deleted and never installed.
        if (apkFile != null && apkFile.exists() && !isOwnPackage(apkFile)) {
            Log.d("DownloadingActivity", "Removing APK with unexpected package or signature");
            apkFile.delete();
            Toast.makeText(this, "Update file could not be verified", Toast.LENGTH_LONG).show();
            return;
        }
        if (apkFile != null && apkFile.exists()) {
            // The button stays available to reinstall if the install screen is dismissed.
            updateButton.setVisibility(View.VISIBLE);

            // hide texts
            findViewById(R.id.center).setVisibility(View.GONE);
            findViewById(R.id.center2).setVisibility(View.GONE);

            // install apk automatically
            AppHelper.installApk(this, apkFile);

            // then also allow manual install from button
            updateButton.setOnClickListener(view ->
                    AppHelper.installApk(DownloadingActivity.this, apkFile));
        } else {
            Toast.makeText(this, "Downloaded file missing!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks that the APK is this app's package and carries this app's signing certificates.
     */
    private boolean isOwnPackage(File file) {
        try {
            PackageManager pm = getPackageManager();
            // An archive that cannot be parsed yields null and is rejected.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Requires a non-empty signature array equal to the installed app's, element by
            // element and in the same order.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
