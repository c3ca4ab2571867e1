package app.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;

import app.util.AppHelper;

import h.a.a.a.p_2;
import h.a.a.a.s;

import app.securestore.KeyManager;
import app.securestore.SecureStore;
import app.common.net.BankApi;
import app.quavaria.FingerprintHelper;
import app.common.AlertTemplate;
import app.common.ProgressHelper;
import app.common.VersionCheckCallback;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.ui.ServerNotifSettingActivity_;

import java.sql.SQLException;

import n.a.a.e.a;

/**
 * Settings screen. It loads stored preferences into the switches on create, writes them back in
 * onStop, and hosts the password, PIN and version actions.
 */
public abstract class ChangePassScreen extends BaseActivity {

    public MEBMOBILE_ application;
    public s autoCloseTooltip = null;
    public s autoCardTooltip = null;
    public s savePassTooltip = null;
    public s saveTrnTooltip = null;
    public s scannerModeTooltip = null;
    public s signFingerTooltip = null;
    public s autoSaveTooltip = null;
    public Switch autoCloseSwitch;
    public Switch autoCardSwitch;
    public Switch savePassSwitch;
    public Switch saveTrnSwitch;
    public Switch scannerModeSwitch;
    public Switch signFingerSwitch;
    public Switch autoSaveSwitch;
    public Switch extraSettingSwitch;
    public Switch saveCc2Switch;
    public RelativeLayout saveCc2Layout;
    public SpTextView versionText;
    public RelativeLayout languageLayout;
    public boolean fingerprintAvailable = true;
    public boolean settingsLoaded = false;
    public ImageView autoCloseIcon;
    public ImageView autoCardIcon;
    public ImageView savePassIcon;
    public ImageView saveTrnIcon;
    public ImageView scannerModeIcon;
    public ImageView signFingerIcon;
    public ImageView autoSaveIcon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeTopVisible = true;

        // The layout is chosen by text direction. Both layouts must define the same view ids,
        // because the same fields are used afterwards.
        if (AppHelper.getDirection().equals("ltr"))
            setContentView(R.layout.activity_setting_ltr);
        else
            setContentView(R.layout.activity_setting);

        getResources().getIdentifier("ir", "drawable", getPackageName());
        getResources().getIdentifier("gb", "drawable", getPackageName());

        languageLayout.setVisibility(View.GONE);

        // Fingerprint APIs exist only from API 23 (M), so older devices are marked unavailable
        // without calling the helper.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fingerprintAvailable = false;
        } else if (!FingerprintHelper.isAvailable(this)) {
            fingerprintAvailable = false;
        }
        initToggles();
        // settingsLoaded becomes true only after the tooltips are built. It stays true while the
        // switches below are set from stored values, and is cleared before the accounts request.
        settingsLoaded = true;
        // The version falls back to empty, so a failed package lookup shows just the localized
        // label.
        String version = "";

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText(AppHelper.getLocalizedString(this, "app_version") + " " + AppHelper.localizeNumbers(this, version));

        // Each switch takes its session value only when the matching b() call returns true.
        // Otherwise it keeps the state from the layout.
        if (sessionChecker.autoClose().b())
            autoCloseSwitch.setChecked((Boolean) sessionChecker.autoClose().c());
        if (sessionChecker.autoCard().b())
            autoCardSwitch.setChecked((Boolean) sessionChecker.autoCard().c());
        if (sessionChecker.savePass().b())
            savePassSwitch.setChecked((Boolean) sessionChecker.savePass().c());
        if (sessionChecker.saveTrn().b())
            saveTrnSwitch.setChecked((Boolean) sessionChecker.saveTrn().c());
        if (sessionChecker.scannerMode().b())
            scannerModeSwitch.setChecked((Boolean) sessionChecker.scannerMode().c());
        if (sessionChecker.signFinger().b())
            signFingerSwitch.setChecked((Boolean) sessionChecker.signFinger().c());
        if (sessionChecker.autoSave().b())
            autoSaveSwitch.setChecked((Boolean) sessionChecker.autoSave().c());
        if (sessionChecker.extraSetting().b())
            extraSettingSwitch.setChecked((Boolean) sessionChecker.extraSetting().c());

        settingsLoaded = false;
        // Accounts are requested after settingsLoaded is cleared, and the results go to
        // SettingAccountsCallback.
        BankApi.getAccounts(this, FeatureType.DEFAULT, false, false, new SettingAccountsCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Toolbar setup failures are only logged, so the rest of onResume still runs.
        try {
            titleText = AppHelper.getLocalizedString(this, "setting");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The notification row is shown once AppHelper.hasLoaded is set and is never hidden here.
        if (AppHelper.hasLoaded) {
            findViewById(R.id.notifx).setVisibility(View.VISIBLE);
        }

        // The PIN row label changes once AppHelper.isInitialized is true.
        if (AppHelper.isInitialized) {
            ((SpTextView) findViewById(R.id.change_pin)).setTextR("define_tran_pin");
        }
    }

    @Override
    public void onStop() {

        // Every switch, extraSetting included, is written back before super.onStop.
        sessionChecker.autoClose().e(autoCloseSwitch.isChecked());
        sessionChecker.autoCard().e(autoCardSwitch.isChecked());
        sessionChecker.savePass().e(savePassSwitch.isChecked());
        sessionChecker.extraSetting().e(extraSettingSwitch.isChecked());
        sessionChecker.saveTrn().e(saveTrnSwitch.isChecked());
        sessionChecker.scannerMode().e(scannerModeSwitch.isChecked());
        sessionChecker.signFinger().e(signFingerSwitch.isChecked());
        sessionChecker.autoSave().e(autoSaveSwitch.isChecked());
        super.onStop();
    }

    /**
     * Opens a full-screen popup for changing the app password. ChangePassClick receives the three
     * fields and the popup.
     */
    public void changeAppPass(View view) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.popup_change_app_pass, null);
        EditText editTextOldPass = (EditText) popupView.findViewById(R.id.edit_text_old_pass);
        EditText editTextNewPass = (EditText) popupView.findViewById(R.id.edit_text_new_pass);
        EditText editTextRenewPass = (EditText) popupView.findViewById(R.id.edit_text_renew_pass);
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // On older Android versions a PopupWindow dismisses on outside touches only when it has a
        // background drawable. Being focusable lets the fields get the keyboard.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        SpButton next = (SpButton) popupView.findViewById(R.id.next);
        next.setOnClickListener(new ChangePassClick(this, editTextOldPass, editTextNewPass, editTextRenewPass, popupWindow));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds one tooltip per settings icon, all at Gravity.TOP with the same wheat colours. A
     * fresh builder for each keeps one tooltip's settings from carrying into the next.
     */
    public final void initToggles() {
        p_2 builder = new p_2(this);
        builder.h_3 = autoCloseIcon;
        builder.g = AppHelper.getLocalizedString(this, "st_auto_close");
        builder.j = Gravity.TOP;
        builder.p = false;
        builder.k = false;
        builder.u = getResources().getColor(R.color.meb_wheat);
        builder.w = getResources().getColor(R.color.meb_wheat);
        autoCloseTooltip = builder.a();

        builder = new p_2(this);
        builder.h_3 = autoCardIcon;
        builder.g = AppHelper.getLocalizedString(this, "st_auto_card");
        builder.j = Gravity.TOP;
        builder.p = false;
        builder.k = false;
        builder.u = getResources().getColor(R.color.meb_wheat);
        builder.w = getResources().getColor(R.color.meb_wheat);
        autoCardTooltip = builder.a();

        builder = new p_2(this);
        builder.h_3 = savePassIcon;
        builder.g = AppHelper.getLocalizedString(this, "st_save_pwd");
        builder.j = Gravity.TOP;
        builder.p = false;
        builder.k = false;
        builder.u = getResources().getColor(R.color.meb_wheat);
        builder.w = getResources().getColor(R.color.meb_wheat);
        savePassTooltip = builder.a();


        builder = new p_2(this);
        builder.h_3 = saveTrnIcon;
        builder.g = AppHelper.getLocalizedString(this, "st_save_trn");
        builder.j = Gravity.TOP;
        builder.p = false;
        builder.k = false;
        builder.u = getResources().getColor(R.color.meb_wheat);
        builder.w = getResources().getColor(R.color.meb_wheat);
        saveTrnTooltip = builder.a();


        builder = new p_2(this);
        builder.h_3 = scannerModeIcon;
        builder.g = AppHelper.getLocalizedString(this, "st_scanner_mode");
        builder.j = Gravity.TOP;
        builder.p = false;
        builder.k = false;
        builder.u = getResources().getColor(R.color.meb_wheat);
        builder.w = getResources().getColor(R.color.meb_wheat);
        scannerModeTooltip = builder.a();


        builder = new p_2(this);
        builder.h_3 = signFingerIcon;
        builder.g = AppHelper.getLocalizedString(this, "st_sign_finger");
        builder.j = Gravity.TOP;
        builder.p = false;
        builder.k = false;
        builder.u = getResources().getColor(R.color.meb_wheat);
        builder.w = getResources().getColor(R.color.meb_wheat);
        signFingerTooltip = builder.a();

        builder = new p_2(this);
        builder.h_3 = autoSaveIcon;
        builder.g = AppHelper.getLocalizedString(this, "st_auto_save");
        builder.j = Gravity.TOP;
        builder.p = false;
        builder.k = false;
        builder.u = getResources().getColor(R.color.meb_wheat);
        builder.w = getResources().getColor(R.color.meb_wheat);

        autoSaveTooltip = builder.a();
    }

    // Deletes all stored records whose "meta" column is "tc".
    public static void clearMetaRecords(ChangePassScreen activity) {

        try {
            // Rows are deleted one at a time. An SQLException stops the loop and shows a generic
            // error dialog, and rows already deleted stay gone.
            for (mci record : activity.database.getHelper().getMciDao().queryForEq("meta", "tc")) {
                activity.database.getHelper().getMciDao().delete(record);
            }
        } catch (SQLException e) {
            AlertTemplate.showErrorDialog(activity, null);
            e.printStackTrace();
        }
    }

    // Moves a legacy stored password into the secure store, then returns the decrypted value.
    public static String getUserPassAlias(ChangePassScreen activity) {

        a legacyPass = AppHelper.session.legacyPassword();
        // The legacy slot is set to "" after moving, so this branch runs at most once per stored
        // legacy value.
        if (!legacyPass.b.getString(legacyPass.c, "").equals("")) {
            String str = CryptoUtils.decryptDes((String) AppHelper.session.legacyPassword().c());
            SecureStore secureStore = activity.application.getSecureStore();
            // What goes under the alias is the SHA-256 Base64 digest of the decrypted legacy
            // value, not the value itself.
            secureStore.encrypt("USER_PASS_ALIAS", CryptoUtils.sha256Base64(str),
                    AppHelper.session.passwordData(),
                    AppHelper.session.passwordIv());
            AppHelper.session.legacyPassword().f("");
        }
        // The alias is read back whether or not a migration just ran.
        KeyManager keyManager = activity.application.getKeyManager();
        return keyManager.decrypt("USER_PASS_ALIAS",
                activity.application.getSecureStore().readIv(activity.sessionChecker.passwordIv()),
                activity.application.getSecureStore().readData(activity.sessionChecker.passwordData()));
    }

    /**
     * Shows progress, then checks the app version. Only the part of pendingAction before its first
     * "-" is sent, trimmed; for example, "2.3 - beta" becomes "2.3".
     */
    public final void fetchAppVersion() {
        ProgressHelper.showProgress(this);
        VersionCheckCallback versionCheckCallback = new VersionCheckCallback(this, new AppVersionCallback(this));

        BankApi.checkAppVersion(this, AppHelper.statusText,
                AppHelper.pendingAction.contains("-") ? AppHelper.pendingAction.substring(0, AppHelper.pendingAction.indexOf("-")).trim() : AppHelper.pendingAction.trim(), AppHelper.logTag, versionCheckCallback);
    }

    /**
     * The PIN rules are shown first with digits localized. PinPopupCallback gets the clicked view
     * to continue from there.
     */
    public void change_pin_click(View view) {
        String pinRulesString = AppHelper.localizeNumbers(this, AppHelper.getLocalizedString(this, "pin_change_rules"));
        AlertTemplate.showMessageDialog(this, pinRulesString, new PinPopupCallback(this, view));
    }

    public void info_notif_setting_click(View view){
        startActivity(new Intent(this, ServerNotifSettingActivity_.class));
    }

}
