/*
 * Drives the settings screen. onCreate picks a layout by text direction, decides whether
 * fingerprint is usable, builds the tooltips, fills the switches from sessionChecker and starts an
 * accounts request. onStop writes the switches back under the same session keys. Click handlers
 * open the app-password popup, show the PIN rules before the PIN popup, and open notification
 * settings. The static helpers work on a passed-in instance: one deletes stored records and one
 * moves a legacy password into the secure store. fetchAppVersion sends a version check wrapped
 * around AppVersionCallback.
 */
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

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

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

import org.androidannotations.api.sharedpreferences.StringPrefField;

public abstract class ChangePassScreen extends BaseActivity {

    /**
     * Supplies the data store and the secure store that getUserPassAlias reads and writes.
     */
    public MEBMOBILE_ application;
    public SimpleTooltip autoCloseTooltip = null;
    public SimpleTooltip autoCardTooltip = null;
    public SimpleTooltip savePassTooltip = null;
    public SimpleTooltip saveTrnTooltip = null;
    public SimpleTooltip scannerModeTooltip = null;
    public SimpleTooltip signFingerTooltip = null;
    public SimpleTooltip autoSaveTooltip = null;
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
    /**
     * Starts true; onCreate clears it below API 23, or when FingerprintHelper reports that
     * fingerprint is not available.
     */
    public boolean fingerprintAvailable = true;
    /**
     * True only from the end of initToggles until just before the accounts request in onCreate,
     * which is the span in which the saved values are copied into the switches.
     */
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

        // The "ltr" direction picks the left-to-right layout; any other value uses the default
        // layout.
        if (AppHelper.getDirection().equals("ltr"))
            setContentView(R.layout.activity_setting_ltr);
        else
            setContentView(R.layout.activity_setting);

        getResources().getIdentifier("ir", "drawable", getPackageName());
        getResources().getIdentifier("gb", "drawable", getPackageName());

        // The language choice is hidden every time the screen is created.
        languageLayout.setVisibility(View.GONE);

        // The SDK check comes first, so FingerprintHelper is only asked on Android 6.0 (API 23)
        // and later, where the platform fingerprint API exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fingerprintAvailable = false;
        } else if (!FingerprintHelper.isAvailable(this)) {
            fingerprintAvailable = false;
        }
        initToggles();
        settingsLoaded = true;
        // If the package lookup fails, version keeps this initial value and the exception is only
        // logged.
        String version = "";

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The digits of the version name go through localizeNumbers before being appended after
        // the localized label.
        versionText.setText(AppHelper.getLocalizedString(this, "app_version") + " " + AppHelper.localizeNumbers(this, version));

        // Each switch takes its session value only when the matching exists() call returns true.
        // Otherwise it keeps the state from the layout.
        if (sessionChecker.autoClose().exists())
            autoCloseSwitch.setChecked((Boolean) sessionChecker.autoClose().get());
        if (sessionChecker.autoCard().exists())
            autoCardSwitch.setChecked((Boolean) sessionChecker.autoCard().get());
        if (sessionChecker.savePass().exists())
            savePassSwitch.setChecked((Boolean) sessionChecker.savePass().get());
        if (sessionChecker.saveTrn().exists())
            saveTrnSwitch.setChecked((Boolean) sessionChecker.saveTrn().get());
        if (sessionChecker.scannerMode().exists())
            scannerModeSwitch.setChecked((Boolean) sessionChecker.scannerMode().get());
        if (sessionChecker.signFinger().exists())
            signFingerSwitch.setChecked((Boolean) sessionChecker.signFinger().get());
        if (sessionChecker.autoSave().exists())
            autoSaveSwitch.setChecked((Boolean) sessionChecker.autoSave().get());
        if (sessionChecker.extraSetting().exists())
            saveCc2Switch.setChecked((Boolean) sessionChecker.extraSetting().get());

        settingsLoaded = false;
        // The accounts request is sent once per creation, and SettingAccountsCallback takes the
        // reply.
        BankApi.getAccounts(this, FeatureType.DEFAULT, false, false, new SettingAccountsCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Title and toolbar are set again on every resume inside try, so a failure is only
            // logged and the visibility checks below still run.
            titleText = AppHelper.getLocalizedString(this, "setting");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // notifx is made visible once AppHelper.hasLoaded is true; nothing here hides it again.
        if (AppHelper.hasLoaded) {
            findViewById(R.id.notifx).setVisibility(View.VISIBLE);
        }

        // When AppHelper.isInitialized is set, the change-PIN label switches to the
        // define_tran_pin text.
        if (AppHelper.isInitialized) {
            ((SpTextView) findViewById(R.id.change_pin)).setTextR("define_tran_pin");
        }
    }

    @Override
    public void onStop() {

        // The writes happen before super.onStop, so the switch states are stored each time the
        // screen stops, not only when it is destroyed; onCreate reads these keys on the next
        // creation.
        sessionChecker.autoClose().put(autoCloseSwitch.isChecked());
        sessionChecker.autoCard().put(autoCardSwitch.isChecked());
        sessionChecker.savePass().put(savePassSwitch.isChecked());
        sessionChecker.extraSetting().put(saveCc2Switch.isChecked());
        sessionChecker.saveTrn().put(saveTrnSwitch.isChecked());
        sessionChecker.scannerMode().put(scannerModeSwitch.isChecked());
        sessionChecker.signFinger().put(signFingerSwitch.isChecked());
        sessionChecker.autoSave().put(autoSaveSwitch.isChecked());
        super.onStop();
    }

    public void changeAppPass(View view) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.popup_change_app_pass, null);
        EditText editTextOldPass = (EditText) popupView.findViewById(R.id.edit_text_old_pass);
        EditText editTextNewPass = (EditText) popupView.findViewById(R.id.edit_text_new_pass);
        EditText editTextRenewPass = (EditText) popupView.findViewById(R.id.edit_text_renew_pass);
        // A full-screen popup. Being outside-touchable with a background drawable lets an outside
        // tap or the back key close it, and being focusable lets the three EditTexts take keyboard
        // input.
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        SpButton next = (SpButton) popupView.findViewById(R.id.next);
        // ChangePassClick is given the three fields and the window itself, so it reads the entries
        // and closes the popup without further lookups here.
        next.setOnClickListener(new ChangePassClick(this, editTextOldPass, editTextNewPass, editTextRenewPass, popupWindow));
        // Centered in the window that holds the clicked view, with no offset.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds seven tooltips in one shared style: shown above the anchor icon, no animation, no
     * transparent overlay, and a wheat background and arrow. A new Builder for each tooltip keeps
     * one tooltip's settings from carrying into the next. The icon fields must already be bound,
     * because anchorView takes them as they are.
     */
    public final void initToggles() {
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
        builder.anchorView(autoCloseIcon);
        builder.text(AppHelper.getLocalizedString(this, "st_auto_close"));
        builder.gravity(Gravity.TOP);
        builder.animated(false);
        builder.transparentOverlay(false);
        builder.backgroundColor(getResources().getColor(R.color.meb_wheat));
        builder.arrowColor(getResources().getColor(R.color.meb_wheat));
        autoCloseTooltip = builder.build();

        builder = new SimpleTooltip.Builder(this);
        builder.anchorView(autoCardIcon);
        builder.text(AppHelper.getLocalizedString(this, "st_auto_card"));
        builder.gravity(Gravity.TOP);
        builder.animated(false);
        builder.transparentOverlay(false);
        builder.backgroundColor(getResources().getColor(R.color.meb_wheat));
        builder.arrowColor(getResources().getColor(R.color.meb_wheat));
        autoCardTooltip = builder.build();

        builder = new SimpleTooltip.Builder(this);
        builder.anchorView(savePassIcon);
        builder.text(AppHelper.getLocalizedString(this, "st_save_pwd"));
        builder.gravity(Gravity.TOP);
        builder.animated(false);
        builder.transparentOverlay(false);
        builder.backgroundColor(getResources().getColor(R.color.meb_wheat));
        builder.arrowColor(getResources().getColor(R.color.meb_wheat));
        savePassTooltip = builder.build();


        builder = new SimpleTooltip.Builder(this);
        builder.anchorView(saveTrnIcon);
        builder.text(AppHelper.getLocalizedString(this, "st_save_trn"));
        builder.gravity(Gravity.TOP);
        builder.animated(false);
        builder.transparentOverlay(false);
        builder.backgroundColor(getResources().getColor(R.color.meb_wheat));
        builder.arrowColor(getResources().getColor(R.color.meb_wheat));
        saveTrnTooltip = builder.build();


        builder = new SimpleTooltip.Builder(this);
        builder.anchorView(scannerModeIcon);
        builder.text(AppHelper.getLocalizedString(this, "st_scanner_mode"));
        builder.gravity(Gravity.TOP);
        builder.animated(false);
        builder.transparentOverlay(false);
        builder.backgroundColor(getResources().getColor(R.color.meb_wheat));
        builder.arrowColor(getResources().getColor(R.color.meb_wheat));
        scannerModeTooltip = builder.build();


        builder = new SimpleTooltip.Builder(this);
        builder.anchorView(signFingerIcon);
        builder.text(AppHelper.getLocalizedString(this, "st_sign_finger"));
        builder.gravity(Gravity.TOP);
        builder.animated(false);
        builder.transparentOverlay(false);
        builder.backgroundColor(getResources().getColor(R.color.meb_wheat));
        builder.arrowColor(getResources().getColor(R.color.meb_wheat));
        signFingerTooltip = builder.build();

        builder = new SimpleTooltip.Builder(this);
        builder.anchorView(autoSaveIcon);
        builder.text(AppHelper.getLocalizedString(this, "st_auto_save"));
        builder.gravity(Gravity.TOP);
        builder.animated(false);
        builder.transparentOverlay(false);
        builder.backgroundColor(getResources().getColor(R.color.meb_wheat));
        builder.arrowColor(getResources().getColor(R.color.meb_wheat));

        autoSaveTooltip = builder.build();
    }

    // Deletes all stored records whose "meta" column is "tc".
    public static void clearMetaRecords(ChangePassScreen activity) {

        try {
            // queryForEq returns the whole matching list before the loop starts, so deleting
            // inside the loop does not disturb the iteration. On SQLException the rows deleted so
            // far stay deleted and an error dialog is shown.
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

        StringPrefField legacyPass = AppHelper.session.legacyPassword();
        // getOr("") treats a missing preference the same as an empty one, so the migration runs
        // only when a non-empty legacy value is stored.
        if (!legacyPass.getOr("").equals("")) {
            String str = CryptoUtils.decryptDes((String) AppHelper.session.legacyPassword().get());
            KeyManager secureStore = activity.application.getDataStore();
            // The secure store receives the Base64 SHA-256 digest of the decrypted legacy value,
            // not the value itself, along with the session's IV and cipher values.
            secureStore.encrypt("USER_PASS_ALIAS", CryptoUtils.sha256Base64(str),
                    AppHelper.session.getIvUserPass(),
                    AppHelper.session.getEnUserPass());
            // Clearing the legacy preference makes the migration run at most once for each stored
            // value.
            AppHelper.session.legacyPassword().put("");
        }
        SecureStore keyManager = activity.application.getSecureStore();
        // The return value always comes from the secure store, whether or not a migration just
        // ran.
        return keyManager.decrypt("USER_PASS_ALIAS",
                activity.application.getDataStore().readIv(activity.sessionChecker.getEnUserPass()),
                activity.application.getDataStore().readCipher(activity.sessionChecker.getIvUserPass()));
    }

    public final void fetchAppVersion() throws PackageManager.NameNotFoundException {
        // Progress is shown before the request, and hiding it is left to the callbacks.
        ProgressHelper.showProgress(this);
        VersionCheckCallback versionCheckCallback = new VersionCheckCallback(this, new AppVersionCallback(this));

        // The pending action is cut at its first hyphen and trimmed, so "2.1 - x" is sent as
        // "2.1"; a value without a hyphen is only trimmed.
        BankApi.checkAppVersion(this, AppHelper.statusText,
                AppHelper.pendingAction.contains("-") ? AppHelper.pendingAction.substring(0, AppHelper.pendingAction.indexOf("-")).trim() : AppHelper.pendingAction.trim(), AppHelper.logTag, versionCheckCallback);
    }

    public void change_pin_click(View view) {
        // The rules text is localized and its digits are converted, and PinPopupCallback is handed
        // to the message dialog together with the clicked view.
        String pinRulesString = AppHelper.localizeNumbers(this, AppHelper.getLocalizedString(this, "pin_change_rules"));
        AlertTemplate.showMessageWithCallback(this, pinRulesString, new PinPopupCallback(this, view));
    }

    public void info_notif_setting_click(View view){
        // Opens the server notification settings screen.
        startActivity(new Intent(this, ServerNotifSettingActivity_.class));
    }

}
