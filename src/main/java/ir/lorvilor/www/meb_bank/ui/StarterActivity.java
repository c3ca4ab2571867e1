package ir.lorvilor.www.meb_bank.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.a.g_2;
import com.a.h;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Method;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.globals.AppContext;
import ir.lorvilor.www.meb_bank.globals.SessionState;
import ir.lorvilor.www.meb_bank.model.output.OutCheckAppVer;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.networking.IServer;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.Config;
import ir.lorvilor.www.meb_bank.util.DownloadChecker;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.Staff;
import ir.lorvilor.www.meb_bank.util.SweetAlert;

public class StarterActivity extends BaseActivity {

    private boolean receiverRegistered = false;
    private DownloadChecker downloadReceiver;

    int updateAttempts = 0;

    private boolean starting = false;

    String updateUrl = "";

    IServer server;

    private boolean skipResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_starter);

        if(savedInstanceState != null){
            starting = true;
        }

    }

    // Initial entry point of the application
    // Initialize start vars
    private void initApp(){

        // generate session id
        SessionState.sessionId = Others.getRandomUUID();

        // keep reference to current activity
        AppContext.currentActivity = StarterActivity.this;

        sessionHolder.counter().b(0);

        // set application context
        AppContext.appContext = getApplicationContext();

        // initialize library with application context
        g_2.a(getApplicationContext());

        // build custom config
        h requestConfig = h.f()
                .a(true).a();
        // override default config with the custom one
        g_2.a(getApplicationContext(), requestConfig);

        // allow file:// URIs to be exposed on API 24+
        if(Build.VERSION.SDK_INT >= 24){
            try{
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            }catch(Exception e){
                e.printStackTrace();
            }
        }


        // determining application version
        try {
            // get version name of the app
            AppContext.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.trim();
            AppContext.platform = "android";
            AppContext.osVersion = Staff.getAndroidVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppContext.serializer = new b.a.a.a_2().b();

        String isdebugStr = "";
        // determine if app is in debug mode
        isdebugStr = Config.getConfigValue("isdebug");
        if(isdebugStr != null && isdebugStr.toUpperCase().equals("N")) {
            AppContext.isDebug = false;
            // setup error logging
            Fabric.with(StarterActivity.this, new Crashlytics());
        }else{
            AppContext.isDebug = true;
        }

        initConfig();
        initViews();
        proceedToNextScreen();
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

            checkVersion(new ICallBack<String>() {
                @Override
                public void response(String tag, ErrorBox error) {

                    server.setRootUrl(Config.BASE_URL);

                    AppContext.server = server;

                    // determine to show language changer window
                    boolean showLangScreen;

                    if (!sessionHolder.language().a()) {
                        showLangScreen = true;

                        sessionHolder.language().b("fa");
                        sessionHolder.direction().b("rtl");
                        sessionHolder.region().b("ir");

                        FontSettings.setLanguage((String) sessionHolder.language().b());
                        FontSettings.setDirection((String) sessionHolder.direction().b());
                        FontSettings.setRegion((String) sessionHolder.region().b());
                    } else {
                        // language already chosen
                        showLangScreen = false;
                    }

                    // check if need to show language screen
                    if (showLangScreen) {
                        // selection of language
                        Intent i = new Intent(StarterActivity.this, LanguageActivity_.class);
                        i.putExtra("retclass", "AuthenticationActivity_");
                        i.putExtra("needupd", false);
                        startActivity(i);
                        finish();
                    } else {
                        // apply stored lang & dir & region
                        FontSettings.setLanguage((String) sessionHolder.language().b());
                        FontSettings.setDirection((String) sessionHolder.direction().b());
                        FontSettings.setRegion((String) sessionHolder.region().b());
                        Intent i = new Intent(StarterActivity.this, AuthenticationActivity_.class);
                        startActivity(i);
                        finish();
                    }
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void checkVersion(final ICallBack<String> callback) throws PackageManager.NameNotFoundException {

        server.setRootUrl(Config.BASE_URL);

        AppContext.server = server;
        BankApi.init();
        BankApi.checkAppVersion(StarterActivity.this, "android", AppContext.appVersion, AppContext.osVersion, new ICallBack<OutCheckAppVer>() {
            @Override
            public void response(OutCheckAppVer response, ErrorBox error) {

                // check if exception is thrown
                if(error.hasException()){
                    // show network error and let user retry
                    showNetworkError();
                    return;
                }

                // check response for validity
                if(response.getVer() == null){
                    // continue
                    callback.response("", null);
                    StarterActivity.this.finish();
                    return;
                }

                // check app version
                if(AppContext.appVersion.toLowerCase().compareTo(response.getVer().trim().toLowerCase()) < 0){
                    // set url for update
                    updateUrl = response.getUrl();

                    // prompt about update
                    // check if need to update forcefully or optionally
                    if(response.getForceUpdate()){

                        // update already attempted: start download
                        if(updateAttempts > 0){
                            startUpdateDownload();
                        }

                        showForceUpdateDialog(updateUrl);
                    }else{

                        // check if optional update has already been called
                        if(updateAttempts > 0){
                            startUpdateDownload();
                        }else{

                            FontSettings.markUpdatePrompted(true);

                            // prompt with optional update dialog
                            showUpdateOptionalDialog(response.getVer(), updateUrl, callback);
                        }
                    }

                }else{
                    // just continue
                    callback.response("", null);
                    StarterActivity.this.finish();
                    return;
                }

            }
        });
    }

    private void showUpdateOptionalDialog(final String latestVersion, final String downloadUrl, final ICallBack<String> callback){

        // check if user has already decided skipping update
        if(sessionHolder.updateSkipped().a()) {
            if (((String) sessionHolder.updateSkipped().b()).equals(latestVersion)) {
                // just continue as user has already skipped this version
                callback.response("", null);
                return;
            }
        }

        Alerts.showAlert(StarterActivity.this, TextLocalizer.getText(StarterActivity.this, "update"), TextLocalizer.getText(StarterActivity.this, "update_optional"), TextLocalizer.getText(StarterActivity.this, "update"), TextLocalizer.getText(StarterActivity.this, "not_now"), new MaterialDialog.ButtonCallback(){
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);

                if(Build.VERSION.SDK_INT >= 23){
                    // here write access is needed
                    if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        AlertTemplate.getAccess(StarterActivity.this, new ICallBack<String>() {
                            @Override
                            public void response(String tag, ErrorBox error) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        });
                        return;
                    }
                }

                updateAttempts += 1;
                Staff.download(StarterActivity.this, downloadUrl);
                Intent i = new Intent(getBaseContext(), DownloadingActivity.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                // remember skipped version and proceed to next screen
                sessionHolder.updateSkipped().b(latestVersion);
                callback.response("", null);
            }
        });
    }

    private void showForceUpdateDialog(final String downloadUrl){
        Alerts.showAlert(StarterActivity.this, TextLocalizer.getText(StarterActivity.this, "update"), TextLocalizer.getText(StarterActivity.this, "update_force"), TextLocalizer.getText(StarterActivity.this, "update"), TextLocalizer.getText(StarterActivity.this, "close"), new MaterialDialog.ButtonCallback(){
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);

                if(Build.VERSION.SDK_INT >= 23){
                    // here write access is needed
                    if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        AlertTemplate.getAccess(StarterActivity.this, new ICallBack<String>() {
                            @Override
                            public void response(String tag, ErrorBox error) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        });
                        return;
                    }
                }

                updateAttempts += 1;
                Staff.download(StarterActivity.this, downloadUrl);
                Intent i = new Intent(getBaseContext(), DownloadingActivity.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                // get out of app
                finish();
            }
        });
    }

    private void showNetworkError(){
        try {
            SweetAlert.showQuestion(StarterActivity.this, TextLocalizer.getText(StarterActivity.this, "confirm"), TextLocalizer.getText(StarterActivity.this, "cancel"), TextLocalizer.getText(StarterActivity.this, "attention"), TextLocalizer.getText(StarterActivity.this, "network_error"), new ICallBack<String>(){

                @Override
                public void response(String tag, ErrorBox error) {
                    if(tag.equals("ok")){
                        proceedToNextScreen();
                    }else{
                        finish();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            try {
                Toast.makeText(AppContext.appContext, TextLocalizer.getText(AppContext.appContext, "network_error"), Toast.LENGTH_SHORT).show();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }

    private void startUpdateDownload(){

        // check for write access
        if(Build.VERSION.SDK_INT >= 23){
            // here write access is needed
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                updateAttempts += 1;
                AlertTemplate.getAccess(StarterActivity.this, new ICallBack<String>() {
                    @Override
                    public void response(String tag, ErrorBox error) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                });
                return;
            }
        }

        Staff.download(StarterActivity.this, updateUrl);
        Intent i = new Intent(getBaseContext(), DownloadingActivity.class);
        startActivity(i);
        finish();
    }

    private void initConfig(){
        // read initial config file
        try {
            Config.init();
        }catch(Exception e){
            Log.e("StarterActivity", "Init PropReader error; initConfig", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        dismissDialogs();
        skipResume = true;
        switch(requestCode){
            case 1:{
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

        // start initialization once, unless returning from a permission request
        if(updateAttempts == 0 && !skipResume && !starting){
            starting = true;
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    initApp();
                }
            }, 300);
        }else{
            skipResume = false;
        }

    }

}
