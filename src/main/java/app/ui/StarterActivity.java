/*
 * Runs the app's launch screen. Each resume registers a download receiver and, once per launch,
 * posts a StartupCheckRunnable 300 ms later. The version check sends AppHelper.pendingAction as
 * the installed version to BankApi.checkAppVersion. Depending on the answer it continues to
 * routeToNextScreen, offers an optional update or shows a forced one. Updates open
 * DownloadingActivity with the apk URL, after asking for storage write permission on API 23+. The
 * fields updateAttempts, skipResume and starting carry state across the permission round trip, so
 * onRequestPermissionsResult re-runs the check and onResume does not start it again.
 */
package app.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import app.common.AlertDialogs;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutCheckAppVer;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.networking.IServer;
import app.common.net.BankApi;
import app.common.AlertTemplate;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;
import ir.lorvilor.www.meb_bank.ui.DownloadingActivity;
import ir.lorvilor.www.meb_bank.ui.LanguageActivity_;
import ir.lorvilor.www.meb_bank.util.Config;
import ir.lorvilor.www.meb_bank.util.DownloadChecker;

public class StarterActivity extends BaseActivity {

    /**
     * Set once onResume has registered downloadReceiver, so onPause only calls unregisterReceiver
     * on a registered receiver; unregistering an unknown receiver throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    private DownloadChecker downloadReceiver;

    /**
     * Counts update tries. Any value above zero makes registerDevice skip the optional dialog and
     * call startUpdateDownload, and also stops onResume from posting the startup runnable again.
     */
    int updateAttempts = 0;

    /**
     * Becomes true when onResume posts the startup runnable, so later resumes in the same launch
     * do not post it a second time.
     */
    private boolean starting = false;

    /**
     * Filled from the version response before any update dialog appears, because
     * startUpdateDownload takes no URL argument and reads it from here.
     */
    String updateUrl = "";

    /**
     * Its root URL is reset to Config.BASE_URL before every version check and again before
     * routing.
     */
    public IServer server;

    /**
     * Set in onRequestPermissionsResult because the system permission dialog pauses and resumes
     * this activity; the next onResume only resets it instead of posting startup, so it suppresses
     * exactly one resume.
     */
    private boolean skipResume = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title removal and
        // full-screen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_starter);

        if(savedInstanceState != null){
            starting = false;
        }

    }

    private void initViews(){
    }

    @Override
    public void onPause(){
        super.onPause();
        if (receiverRegistered){
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    private void proceedToNextScreen() {

        try {

            // registerDevice passes its route tag and error straight to routeToNextScreen; a
            // NameNotFoundException is only printed, and the screen stays as it is.
            registerDevice((route, status) -> routeToNextScreen(route, status));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the first real screen, and both branches finish this activity. With no stored language
     * it saves the defaults fa, rtl and ir and opens LanguageActivity_; otherwise it loads the
     * stored values into AppHelper and opens AuthenticationActivity_.
     */
    public void routeToNextScreen(String tag, ErrorInfo error) {

                    server.setRootUrl(Config.BASE_URL);

                    // determine to show language changer window
                    boolean showLangScreen;

                    if (!sessionChecker.getLanguage().exists()) {
                        showLangScreen = true;

                        // Storing the defaults here means later launches find the language present
                        // and take the else branch.
                        sessionChecker.getLanguage().put("fa");
                        sessionChecker.getDirection().put("rtl");
                        sessionChecker.getCountry().put("ir");

                        AppHelper.language = sessionChecker.getLanguage().get();
                        AppHelper.direction = sessionChecker.getDirection().get();
                        AppHelper.country = sessionChecker.getCountry().get();
                    } else {
                        // language already chosen
                        showLangScreen = false;
                    }

                    // check if need to show language screen
                    if (showLangScreen) {
                        // selection of language
                        Intent i = new Intent(StarterActivity.this, LanguageActivity_.class);
                        // The return target is passed by class name as a string, together with
                        // needupd set to false.
                        i.putExtra("retclass", "AuthenticationActivity_");
                        i.putExtra("needupd", false);
                        startActivity(i);
                        finish();
                    } else {
                        // apply stored lang & dir & region
                        AppHelper.language = sessionChecker.getLanguage().get();
                        AppHelper.direction = sessionChecker.getDirection().get();
                        AppHelper.country = sessionChecker.getCountry().get();
                        Intent i = new Intent(StarterActivity.this, AuthenticationActivity_.class);
                        startActivity(i);
                        finish();
                    }
    }

    /**
     * The answer arrives asynchronously. A network failure shows a retry dialog and never calls
     * callback. A missing version, or one that is not newer, calls callback and finishes. A newer
     * version goes down the forced or optional update path.
     */
    public void registerDevice(final ICallBack<String> callback) throws PackageManager.NameNotFoundException {

        server.setRootUrl(Config.BASE_URL);

        BankApi.checkAppVersion(StarterActivity.this, "android", AppHelper.pendingAction, AppHelper.logTag, new ICallBack<OutCheckAppVer>() {
            @Override
            public void onResult(OutCheckAppVer response, ErrorInfo error) {

                // check if exception is thrown
                if(error.hasException()){
                    // show network error and let user retry
                    showNetworkError();
                    return;
                }

                // check response for validity
                if(response.getVer() == null){
                    // continue
                    callback.onResult("", null);
                    StarterActivity.this.finish();
                    return;
                }

                // check app version
                if(compareVersions(AppHelper.pendingAction.trim().toLowerCase(), response.getVer().trim().toLowerCase()) < 0){
                    // set url for update
                    updateUrl = response.getUrl();

                    // prompt about update
                    // check if need to update forcefully or optionally
                    if(response.getForceUpdate()){

                        // update already attempted: start download
                        if(updateAttempts > 0){
                            // No return follows this call, so the forced dialog is shown on both
                            // branches.
                            startUpdateDownload();
                        }

                        showForceUpdateDialog(updateUrl);
                    }else{

                        // check if optional update has already been called
                        if(updateAttempts > 0){
                            startUpdateDownload();
                        }else{

                            AppHelper.hasLoaded = true;

                            // prompt with optional update dialog
                            showUpdateOptionalDialog(response.getVer(), updateUrl, callback);
                        }
                    }

                }else{
                    // just continue
                    callback.onResult("", null);
                    StarterActivity.this.finish();
                    return;
                }

            }
        });
    }

    /**
     * Skips the dialog when the stored skipped version equals latestVersion exactly. For example,
     * if "2.1" was skipped and the server offers "2.1", it continues silently; if it offers "2.2",
     * the dialog appears again.
     */
    private void showUpdateOptionalDialog(final String latestVersion, final String downloadUrl, final ICallBack<String> callback){

        // check if user has already decided skipping update
        if(sessionChecker.getUpdateSkipped().exists()) {
            if (sessionChecker.getUpdateSkipped().get().equals(latestVersion)) {
                // just continue as user has already skipped this version
                callback.onResult("", null);
                return;
            }
        }

        ProgressHelper.showUpdateDialog(StarterActivity.this, AppHelper.getLocalizedString(StarterActivity.this, "update"), AppHelper.getLocalizedString(StarterActivity.this, "update_optional"), AppHelper.getLocalizedString(StarterActivity.this, "update"), AppHelper.getLocalizedString(StarterActivity.this, "not_now"), new MaterialDialog.ButtonCallback(){
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);

                // Write access is a runtime permission from API 23. Without it the user sees an
                // explanation, then request code 1, whose answer re-runs the check in
                // onRequestPermissionsResult. updateAttempts is not raised here, so after a denial
                // the optional dialog comes back.
                if(Build.VERSION.SDK_INT >= 23){
                    // here write access is needed
                    if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        AlertTemplate.showMessageWithCallback(StarterActivity.this, AppHelper.getLocalizedString(StarterActivity.this, "permission_alert"), new ICallBack<String>() {
                            @Override
                            public void onResult(String tag, ErrorInfo error) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        });
                        return;
                    }
                }

                // Counted before leaving, so a later run of the check on this instance goes
                // straight to the download.
                updateAttempts += 1;
                Intent i = new Intent(getBaseContext(), DownloadingActivity.class);
                i.putExtra("apk_url", downloadUrl);
                startActivity(i);
                finish();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                // remember skipped version and proceed to next screen
                sessionChecker.getUpdateSkipped().put(latestVersion);
                callback.onResult("", null);
            }
        });
    }

    private void showForceUpdateDialog(final String downloadUrl){
        ProgressHelper.showUpdateDialog(StarterActivity.this, AppHelper.getLocalizedString(StarterActivity.this, "update"), AppHelper.getLocalizedString(StarterActivity.this, "update_force"), AppHelper.getLocalizedString(StarterActivity.this, "update"), AppHelper.getLocalizedString(StarterActivity.this, "close"), new CloseOnActionCallback(this, downloadUrl));
    }

    /**
     * Shows a two-button dialog whose choice goes to LoginResultCallback. If building it throws, a
     * short toast through the application context is shown instead, and a failure there is only
     * printed.
     */
    private void showNetworkError(){
        try {
            AlertDialogs.showCustomDialog(StarterActivity.this, AppHelper.getLocalizedString(StarterActivity.this, "confirm"), AppHelper.getLocalizedString(StarterActivity.this, "cancel"), AppHelper.getLocalizedString(StarterActivity.this, "attention"), AppHelper.getLocalizedString(StarterActivity.this, "network_error"), new LoginResultCallback(this));
        }catch (Exception e){
            e.printStackTrace();
            try {
                Toast.makeText(AppHelper.appContext, AppHelper.getLocalizedString(AppHelper.appContext, "network_error"), Toast.LENGTH_SHORT).show();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }

    /**
     * On API 23+ without write permission it raises updateAttempts before asking. After either
     * answer, the re-run of registerDevice then takes the download branch rather than the optional
     * dialog.
     */
    private void startUpdateDownload(){

        // check for write access
        if(Build.VERSION.SDK_INT >= 23){
            // here write access is needed
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                updateAttempts += 1;
                AlertTemplate.showMessageWithCallback(StarterActivity.this, AppHelper.getLocalizedString(StarterActivity.this, "permission_alert"), new ICallBack<String>() {
                    @Override
                    public void onResult(String tag, ErrorInfo error) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                });
                return;
            }
        }

        Intent i = new Intent(getBaseContext(), DownloadingActivity.class);
        i.putExtra("apk_url", updateUrl);
        startActivity(i);
        finish();
    }

    /**
     * Compares dotted versions part by part, padding the shorter one with "0", and returns the
     * sign of the first difference; callers only test for negative. For example, "1.2" vs "1.10"
     * compares 2 with 10 and is negative, while "1.2" vs "1.2.0" is 0.
     */
    static int compareVersions(String a, String b){
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for(int k = 0; k < Math.max(x.length, y.length); k++){
            String p = k < x.length ? x[k] : "0";
            String q = k < y.length ? y[k] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            }catch (NumberFormatException e){
                // If either part is not a number, the parts are compared as text. So "2a" vs "2b"
                // is negative, and "10" vs "9a" is also negative because '1' sorts before '9'.
                c = p.compareTo(q);
            }
            if(c != 0){
                return c;
            }
        }
        return 0;
    }

    private void initConfig(){
        // read initial config file
        try {
            // A failure here is logged, not rethrown, so the caller carries on with whatever
            // Config already holds.
            Config.init();
        }catch(Exception e){
            Log.e("StarterActivity", "Init PropReader error; initConfig", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Clears any update or permission dialog still open before the check runs again.
        ProgressHelper.dismissDialogs();
        skipResume = true;
        switch(requestCode){
            case 1:{
                // Both outcomes re-run the version check; only a grant adds an attempt, which
                // sends registerDevice directly to the download.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    updateAttempts += 1;
                    // call next method
                    proceedToNextScreen();
                }else{
                    proceedToNextScreen();
                }
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // The update download's receiver, for as long as the screen is in front (onPause unregisters it).
        downloadReceiver = new DownloadChecker();
        IntentFilter downloads = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloads.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // The flag overload exists from Android 13. RECEIVER_EXPORTED lets DownloadManager
        // broadcasts, which come from outside the app, reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, downloads, RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, downloads);
        }
        receiverRegistered = true;

        // start initialization once, unless returning from a permission request
        if(updateAttempts == 0 && !skipResume && !starting){
            starting = true;
            new Handler().postDelayed(new StartupCheckRunnable(this), 300);
        }else{
            skipResume = false;
        }

    }

}
