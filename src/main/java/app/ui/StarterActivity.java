package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.networking.IServer;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;
import ir.lorvilor.www.meb_bank.ui.LanguageActivity_;

/**
 * The launcher screen. StartupCheckRunnable runs the device checks and then registerDevice, which
 * asks the server whether this version may run; routeToNextScreen then offers the update, or opens
 * the language screen on first run, or the login screen.
 */
public abstract class StarterActivity extends BaseActivity {

    public IServer server;
    public int resumeCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starter);
        new Handler(Looper.getMainLooper()).post(new StartupCheckRunnable(this));
    }

    /**
     * Calls back with the update url when the server names a newer version ("force" or "optional"
     * as the error message), else with an empty route.
     */
    public void registerDevice(ICallBack<String> callback) throws PackageManager.NameNotFoundException {
        final String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.trim();
        BankApi.checkAppVersion(this, "android", version, AppHelper.logTag, (result, error) -> {
            if (error.hasException() || result == null || result.getVer() == null
                    || version.toLowerCase().compareTo(result.getVer().trim().toLowerCase()) >= 0) {
                callback.onResult("", error);
                return;
            }
            ErrorInfo status = new ErrorInfo();
            status.errorCode = result.getForceUpdate() ? "force" : "optional";
            callback.onResult(result.getUrl(), status);
        });
    }

    public void routeToNextScreen(String route, ErrorInfo status) {
        if (status != null && status.hasException()) {
            AlertTemplate.handleException(this, status.exception);
            return;
        }
        if (route != null && !route.isEmpty()) {
            boolean force = status != null && "force".equals(status.errorCode);
            new MaterialDialog.Builder(this)
                    .title(AppHelper.getLocalizedString(this, "update"))
                    .content(AppHelper.getLocalizedString(this, force ? "update_force" : "update_optional"))
                    .positiveText(AppHelper.getLocalizedString(this, "update"))
                    .negativeText(AppHelper.getLocalizedString(this, "close"))
                    .callback(new CloseOnActionCallback(this, route))
                    .show();
            return;
        }
        Intent intent;
        if (sessionChecker.getLanguage().get().isEmpty()) {
            intent = new Intent(this, LanguageActivity_.class);
            intent.putExtra("retclass", "AuthenticationActivity_");
            intent.putExtra("needupd", false);
        } else {
            intent = new Intent(this, AuthenticationActivity_.class);
        }
        startActivity(intent);
        finish();
    }
}
