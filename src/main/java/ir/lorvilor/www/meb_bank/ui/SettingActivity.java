/*
 * Builds the settings screen and keeps its switches, tooltips and password popups in step with
 * stored data. onCreate picks a layout by text direction and shows a flag for the current
 * language. It records whether fingerprint features are possible, builds seven tooltips and
 * restores eight switches from sessionHolder while the updatingSwitches guard is on. It then asks
 * BankApi for accounts to decide whether the OTP warning shows. Switch handlers confirm before
 * deleting stored pin, tc or cvv2 rows from the key-value table, and onStop writes every switch
 * back to sessionHolder. Other entry points open management screens, run an update check through
 * update.checkVersion and compareVersions, and show popups that change the app password locally or
 * the transaction PIN through BankApi.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import io.a.a.a.d;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.core.AppContext;
import ir.lorvilor.www.meb_bank.core.SessionState;
import ir.lorvilor.www.meb_bank.database.KeyValueEntity;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutChangeTranPass;
import ir.lorvilor.www.meb_bank.model.output.OutCheckAppVer;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.security.crypto.Cipher;
import ir.lorvilor.www.meb_bank.ui.fingerprint.FingerprintSupport;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.Config;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.Staff;
import ir.lorvilor.www.meb_bank.util.UIHelper;
import ir.lorvilor.www.meb_bank.util.update;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.List;

/**
 * Relies on members inherited from BaseActivity (sessionHolder, settingScreen, getDatabase,
 * setTitleText, sendFinishBroadcast), since none of them are declared in this class.
 */
public class SettingActivity extends BaseActivity {

    Switch switchAutoClose;

    Switch switchAutoCard;

    Switch switchCvv2;

    Switch switchTranCode;

    Switch switchSavePwd;

    Switch switchSaveTran;

    Switch switchScanner;

    Switch switchPin;

    ImageView imgAutoClose;

    ImageView imgAutoCard;

    ImageView imgSavePwd;

    ImageView imgSaveTran;

    ImageView imgScannerMode;

    ImageView imgSignFinger;

    ImageView imgAutoSave;

    ImageView flagImage;

    RelativeLayout otpWarningLayout;

    SpTextView versionText;

    /**
     * Counts how many times either update dialog started a storage permission request. It is
     * incremented just before the explanation dialog is shown.
     */
    private int permissionRequestCount = 0;

    /**
     * Starts true and can only be cleared, by tintArcMenuItems during onCreate. The pin,
     * transaction-code and fingerprint switch handlers read it to refuse turning a switch on.
     */
    boolean fingerprintSupported = true;

    /**
     * Re-entrancy guard. It is set to true around every programmatic setChecked so the change
     * listeners return at once instead of showing dialogs or deleting stored rows.
     */
    boolean updatingSwitches = false;

    /**
     * The tooltip fields stay null until setupFooter runs in onCreate. The arc-menu methods call
     * a() on them, so those methods work only after onCreate has finished.
     */
    private d autoCloseTip = null;

    private d autoCardTip = null;

    private d savePwdTip = null;

    private d saveTranTip = null;

    private d scannerTip = null;

    private d signFingerTip = null;

    private d autoSaveTip = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the inherited settingScreen flag first, before any layout or network work starts.
        settingScreen = true;

        // The ltr layout is used only when the direction string is exactly "ltr"; any other value
        // falls back to the default layout.
        if (FontSettings.getLayoutDirection().equals("ltr"))
            setContentView(R.layout.activity_setting_ltr);
        else
            setContentView(R.layout.activity_setting);

        // Both drawable ids are looked up by name at runtime with getIdentifier, which yields 0
        // when no drawable has that name.
        int imageResource = getResources().getIdentifier("ir", "drawable", this.getPackageName());
        int imageResource2 = getResources().getIdentifier("gb", "drawable", this.getPackageName());

        // Shows the drawable named ir when the language is fa, and the one named gb for every
        // other language.
        if (FontSettings.getLanguage().equals("fa")) {
            Picasso.get().load(imageResource).into(flagImage);
        } else
            Picasso.get().load(imageResource2).into(flagImage);

        // The warning starts hidden. Only the asynchronous answer of checkOtpEnabled can make it
        // visible.
        otpWarningLayout.setVisibility(View.GONE);

        // Order matters here. fingerprintSupported is settled before any switch listener can fire,
        // and the tooltips exist before the arc-menu methods can use them. setupArcMenu restores
        // the switches under the guard, and the account request goes out last.
        tintArcMenuItems();

        setupFooter();

        setupArcMenu();

        checkOtpEnabled();

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The title is refreshed on every resume, so it follows a language change. Any
            // exception is only printed, and the screen still shows.
            setTitleText(TextLocalizer.get(this, "setting"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Shown code only ever makes notifx visible; nothing here hides it again when
        // notifications are later disabled.
        if (FontSettings.isNotifEnabled()) {

            findViewById(R.id.notifx).setVisibility(View.VISIBLE);
        }

        // When no transaction PIN is defined, the change-PIN label is replaced with the
        // define_tran_pin text. showChangeTranPinPopup checks the same flag to hide the old-PIN
        // field.
        if (FontSettings.isTranPinUndefined()) {

            SpTextView pin = (SpTextView) findViewById(R.id.change_pin);

            pin.setTextR("define_tran_pin");

        }
    }

    /**
     * Decides fingerprintSupported from the platform level and from FingerprintSupport. It does
     * not change any view.
     */
    private void tintArcMenuItems() {

        //Fingerprint features need API 23 and a supporting device
        if (Build.VERSION.SDK_INT < 23) {

            fingerprintSupported = false;
        } else {

            // Reached only on API 23 or higher, so FingerprintSupport is never queried on older
            // platforms.
            if (!FingerprintSupport.isSupported(this)) {

                fingerprintSupported = false;
            }
        }
    }

    private void setupArcMenu() {

        // The guard keeps the switch listeners from reacting to the restore below. Without it,
        // restoring a checked state could pop confirmation dialogs or delete stored rows.
        updatingSwitches = true;

        // The version string from Others.getVersion is passed through Others.toGlobalNumbers
        // before it is appended to the localized label.
        versionText.setText(TextLocalizer.get(this, "app_version") + " " + Others.toGlobalNumbers(this, Others.getVersion(this)));

        //Restore menu switches
        if (sessionHolder.autoClose().a())
            switchAutoClose.setChecked((Boolean) sessionHolder.autoClose().b());

        // Each switch is set only when that holder's a() returns true; otherwise it keeps the
        // layout's default state. The value from b() is cast to Boolean, so it must hold a
        // Boolean.
        if (sessionHolder.autoCard().a())
            switchAutoCard.setChecked((Boolean) sessionHolder.autoCard().b());

        if (sessionHolder.cvv2().a())
            switchCvv2.setChecked((Boolean) sessionHolder.cvv2().b());

        if (sessionHolder.tranCode().a())
            switchTranCode.setChecked((Boolean) sessionHolder.tranCode().b());

        if (sessionHolder.savePwd().a())
            switchSavePwd.setChecked((Boolean) sessionHolder.savePwd().b());

        if (sessionHolder.saveTran().a())
            switchSaveTran.setChecked((Boolean) sessionHolder.saveTran().b());

        if (sessionHolder.scanner().a())
            switchScanner.setChecked((Boolean) sessionHolder.scanner().b());

        if (sessionHolder.pin().a())
            switchPin.setChecked((Boolean) sessionHolder.pin().b());

        // The guard is cleared only after all eight switches are restored, so later user taps
        // reach the handlers.
        updatingSwitches = false;
    }

    /**
     * Writes all eight switch states back through each holder's b(value), whatever the user
     * touched. A refused or cancelled change has already been reverted on the switch, so the
     * reverted state is what gets written.
     */
    private void applyToolbar() {

        sessionHolder.autoClose().b(switchAutoClose.isChecked());

        sessionHolder.autoCard().b(switchAutoCard.isChecked());

        sessionHolder.cvv2().b(switchCvv2.isChecked());

        sessionHolder.pin().b(switchPin.isChecked());

        sessionHolder.tranCode().b(switchTranCode.isChecked());

        sessionHolder.savePwd().b(switchSavePwd.isChecked());

        sessionHolder.saveTran().b(switchSaveTran.isChecked());

        sessionHolder.scanner().b(switchScanner.isChecked());
    }

    @Override
    public void onStop() {

        // Runs before super.onStop, so the switch states are handed to sessionHolder while the
        // views are still intact.
        applyToolbar();

        super.onStop();
    }

    private void setupFooter() {

        // All seven tooltips use the same builder chain and differ only in the anchor image and
        // the localized text key. Changing one setting means changing all seven to keep them
        // alike.
        autoCloseTip =
                new d.a_2(this)
                        .a(imgAutoClose)
                        .a(TextLocalizer.get(this, "st_auto_close"))
                        .a(48)
                        .b(false)
                        .a(false)
                        .b(getResources().getColor(R.color.meb_wheat))
                        .c(getResources().getColor(R.color.meb_wheat))
                        .a();

        autoCardTip =
                new d.a_2(this)
                        .a(imgAutoCard)
                        .a(TextLocalizer.get(this, "st_auto_card"))
                        .a(48)
                        .b(false)
                        .a(false)
                        .b(getResources().getColor(R.color.meb_wheat))
                        .c(getResources().getColor(R.color.meb_wheat))
                        .a();

        savePwdTip =
                new d.a_2(this)
                        .a(imgSavePwd)
                        .a(TextLocalizer.get(this, "st_save_pwd"))
                        .a(48)
                        .b(false)
                        .a(false)
                        .b(getResources().getColor(R.color.meb_wheat))
                        .c(getResources().getColor(R.color.meb_wheat))
                        .a();

        saveTranTip =
                new d.a_2(this)
                        .a(imgSaveTran)
                        .a(TextLocalizer.get(this, "st_save_trn"))
                        .a(48)
                        .b(false)
                        .a(false)
                        .b(getResources().getColor(R.color.meb_wheat))
                        .c(getResources().getColor(R.color.meb_wheat))
                        .a();

        scannerTip =
                new d.a_2(this)
                        .a(imgScannerMode)
                        .a(TextLocalizer.get(this, "st_scanner_mode"))
                        .a(48)
                        .b(false)
                        .a(false)
                        .b(getResources().getColor(R.color.meb_wheat))
                        .c(getResources().getColor(R.color.meb_wheat))
                        .a();

        signFingerTip =
                new d.a_2(this)
                        .a(imgSignFinger)
                        .a(TextLocalizer.get(this, "st_sign_finger"))
                        .a(48)
                        .b(false)
                        .a(false)
                        .b(getResources().getColor(R.color.meb_wheat))
                        .c(getResources().getColor(R.color.meb_wheat))
                        .a();

        autoSaveTip =
                new d.a_2(this)
                        .a(imgAutoSave)
                        .a(TextLocalizer.get(this, "st_auto_save"))
                        .a(48)
                        .b(false)
                        .a(false)
                        .b(getResources().getColor(R.color.meb_wheat))
                        .c(getResources().getColor(R.color.meb_wheat))
                        .a();

    }

    //region arc menu

    public void checkIdleTimeout() {

        // Calls a() on the tooltip and then rebuilds all seven through setupFooter, so every
        // tooltip field holds a new instance afterwards. The six methods below repeat the same
        // pair, each with its own tooltip.
        autoCloseTip.a();

        setupFooter();
    }

    public void cancelNotifications() {

        autoCardTip.a();

        setupFooter();
    }

    public void restartApp() {

        savePwdTip.a();

        setupFooter();
    }

    public void elapsedSeconds() {

        saveTranTip.a();

        setupFooter();
    }

    public void initScreen() {

        scannerTip.a();

        setupFooter();
    }

    public void setupArcMenuListener() {

        signFingerTip.a();

        setupFooter();
    }

    public void setupSaveForm() {

        autoSaveTip.a();

        setupFooter();
    }
    //endregion

    public void registerActionReceiver() {

        // Only starts the update check, which shows a waiting dialog right away.
        checkForUpdate();
    }

    public void setupClicks() {

        // Delegates to openAccountManagement, which starts AccountManagementActivityV2_.
        openAccountManagement();
    }

    public void updateNotifBadge() {

        // Delegates to openStackManagement, which starts StackHolderManagementActivity_.
        openStackManagement();
    }

    private void openStackManagement() {

        UIHelper.showActivity(SettingActivity.this, StackHolderManagementActivity_.class);
    }

    private void openAccountManagement() {

        UIHelper.showActivity(SettingActivity.this, AccountManagementActivityV2_.class);
    }

    /**
     * Deletes every key-value row whose meta column equals "pin", one at a time, and then shows
     * the done alert. With no matching rows it still reports done. An SQLException stops the loop
     * at the failing row, so rows already deleted stay deleted and an error alert is shown.
     */
    private void clearPin() {

        try {

            List<KeyValueEntity> lst = getDatabase().getHelper().getKeyValueDao().queryForEq("meta", "pin");

            for (KeyValueEntity e : lst) {

                getDatabase().getHelper().getKeyValueDao().delete(e);
            }


            AlertTemplate.done(this);
        } catch (SQLException se) {

            AlertTemplate.anErrorOccured(this, null);

            se.printStackTrace();
        }
    }

    /**
     * Same as clearPin but for rows with meta "tc". It is called only after the user confirms
     * switching transaction codes off.
     */
    private void clearTranCode() {

        try {

            List<KeyValueEntity> lst = getDatabase().getHelper().getKeyValueDao().queryForEq("meta", "tc");

            for (KeyValueEntity e : lst) {

                getDatabase().getHelper().getKeyValueDao().delete(e);
            }


            AlertTemplate.done(this);
        } catch (SQLException se) {

            AlertTemplate.anErrorOccured(this, null);

            se.printStackTrace();
        }
    }

    /**
     * Deletes the "tc" rows without a success alert, for use just before new tc rows are written.
     * A failure still shows the error alert.
     */
    private void clearTranCodeSilently() {

        try {

            List<KeyValueEntity> lst = getDatabase().getHelper().getKeyValueDao().queryForEq("meta", "tc");

            for (KeyValueEntity e : lst) {

                getDatabase().getHelper().getKeyValueDao().delete(e);
            }

        } catch (SQLException se) {

            AlertTemplate.anErrorOccured(this, null);

            se.printStackTrace();
        }
    }

    /**
     * Same pattern as clearPin for rows with meta "cvv2", with a done alert on success.
     */
    private void clearCvv2() {

        try {

            List<KeyValueEntity> lst = getDatabase().getHelper().getKeyValueDao().queryForEq("meta", "cvv2");

            for (KeyValueEntity e : lst) {

                getDatabase().getHelper().getKeyValueDao().delete(e);
            }


            AlertTemplate.done(this);
        } catch (SQLException se) {

            AlertTemplate.anErrorOccured(this, null);

            se.printStackTrace();
        }
    }

    /**
     * True when at least one "pin" row exists. A failed query shows an error alert and returns
     * false, so onPinSwitchChanged then skips the erase confirmation.
     */
    private boolean hasPin() {

        try {

            List<KeyValueEntity> lst = getDatabase().getHelper().getKeyValueDao().queryForEq("meta", "pin");

            return (lst.size() > 0);
        } catch (SQLException se) {

            AlertTemplate.anErrorOccured(this, null);

            se.printStackTrace();

            return false;
        }
    }

    /**
     * True when at least one "tc" row exists. A query failure is reported and treated as no stored
     * code.
     */
    private boolean hasTranCode() {

        try {

            List<KeyValueEntity> lst = getDatabase().getHelper().getKeyValueDao().queryForEq("meta", "tc");

            return (lst.size() > 0);
        } catch (SQLException se) {

            AlertTemplate.anErrorOccured(this, null);

            se.printStackTrace();

            return false;
        }
    }

    /**
     * True when at least one "cvv2" row exists. An SQLException yields false after the error
     * alert.
     */
    private boolean hasCvv2() {

        try {

            List<KeyValueEntity> lst = getDatabase().getHelper().getKeyValueDao().queryForEq("meta", "cvv2");

            return (lst.size() > 0);
        } catch (SQLException se) {

            AlertTemplate.anErrorOccured(this, null);

            se.printStackTrace();

            return false;
        }
    }

    /**
     * Compares dotted versions part by part and returns a negative, zero or positive result. For
     * example, "1.10" against "1.9" gives [1,10] and [1,9]; part 0 is equal, and part 1 compares
     * 10 to 9 as numbers, so the result is positive. A missing part counts as "0", so "1.2" equals
     * "1.2.0".
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            // BigInteger lets digit runs of any length compare numerically without overflow. If
            // either part has a non-digit, such as "2b", the two strings are compared
            // lexicographically instead.
            int c = (x.matches("\\d+") && y.matches("\\d+")) ? new BigInteger(x).compareTo(new BigInteger(y)) : x.compareTo(y);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * Asks for the latest version for AppContext.appCode and reacts in the callback. Every branch
     * of the callback hides the waiting dialog shown first.
     */
    private void checkForUpdate() {

        Alerts.showWaiting(SettingActivity.this);

        update.checkVersion(this, AppContext.appCode, new ICallBack() {
            @Override
            public void response(Object param, ErrorBox error) {
                handleVersion((OutCheckAppVer) param, error);
            }

            public void handleVersion(final OutCheckAppVer ocav, ErrorBox error) {

                // Only a response without an exception is examined. A network error shows the
                // network alert and closes both waiting and progress indicators.
                if (!error.hasException()) {

                    // A null or empty version from the server is treated as already up to date.
                    if (ocav.getVer() != null && !ocav.getVer().equals("")) {

                        String currentVersion = AppContext.appVersion;
                        String latestVersion = ocav.getVer();
                        // The current version is lowercased, and the server version is trimmed and
                        // lowercased, before the comparison. An update is offered only when the
                        // current version is strictly older. For example, "2.3" against " 2.10 "
                        // compares 3 with 10, which is negative, so the dialog is shown.
                        if (compareVersions(currentVersion.toLowerCase(), latestVersion.trim().toLowerCase()) < 0) {

                            Alerts.hideWaiting();

                            // getForceUpdate selects between the optional dialog, whose negative
                            // button only dismisses it, and the forced one.
                            if (!ocav.getForceUpdate()) {

                                Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "update"), TextLocalizer.get(SettingActivity.this, "update_optional"), TextLocalizer.get(SettingActivity.this, "update"), TextLocalizer.get(SettingActivity.this, "not_now"), new MaterialDialog.ButtonCallback() {

                                    @Override
                                    public void onPositive(MaterialDialog m) {
                                        super.onPositive(m);

                                        // From API 23 on, storage permission is granted at
                                        // runtime, so it is checked before downloading. Below 23
                                        // the download starts directly.
                                        if (Build.VERSION.SDK_INT >= 23) {

                                            if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                            )) {

                                                permissionRequestCount++;

                                                // The explanation dialog runs first, and its
                                                // callback then requests WRITE_EXTERNAL_STORAGE with
                                                // request code 1. This branch itself starts no
                                                // download.
                                                AlertTemplate.getAccess(SettingActivity.this, new ICallBack() {
                                                    @Override
                                                    public void response(Object param, ErrorBox error) {

                                                        handleAccess((String) param, error);
                                                    }

                                                    public void handleAccess(String result, ErrorBox error) {

                                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                                    }
                                                });
                                            } else {

                                                // With permission held, the downloading screen is
                                                // opened and Staff.download is given the URL
                                                // returned by the server.
                                                Intent i = new Intent(getBaseContext(), DownloadingActivity.class);
                                                startActivity(i);
                                                Staff.download(SettingActivity.this, ocav.getUrl());
                                            }

                                        } else {

                                            Intent i = new Intent(getBaseContext(), DownloadingActivity.class);
                                            startActivity(i);
                                            Staff.download(SettingActivity.this, ocav.getUrl());
                                        }
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog m) {
                                        super.onNegative(m);
                                    }
                                });
                            } else {

                                // The forced dialog offers the same permission and download steps
                                // as the optional one.
                                Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "update"), TextLocalizer.get(SettingActivity.this, "update_force"), TextLocalizer.get(SettingActivity.this, "update"), TextLocalizer.get(SettingActivity.this, "close"), new MaterialDialog.ButtonCallback() {

                                    @Override
                                    public void onPositive(MaterialDialog m) {
                                        super.onPositive(m);

                                        if (Build.VERSION.SDK_INT >= 23) {

                                            if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                            )) {

                                                permissionRequestCount++;
                                                AlertTemplate.getAccess(SettingActivity.this, new ICallBack() {
                                                    @Override
                                                    public void response(Object param, ErrorBox error) {
                                                        handleAccess((String) param, error);
                                                    }

                                                    public void handleAccess(String result, ErrorBox error) {
                                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                                    }
                                                });
                                            } else {

                                                Intent i = new Intent(getBaseContext(), DownloadingActivity.class);
                                                startActivity(i);
                                                Staff.download(SettingActivity.this, ocav.getUrl());
                                            }
                                        } else {

                                            Intent i = new Intent(getBaseContext(), DownloadingActivity.class);
                                            startActivity(i);
                                            Staff.download(SettingActivity.this, ocav.getUrl());
                                        }
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog m) {
                                        super.onNegative(m);

                                        // Declining a forced update calls sendFinishBroadcast,
                                        // unlike the optional dialog, where declining only closes
                                        // it.
                                        sendFinishBroadcast();
                                    }
                                });
                            }
                        } else {
                            Alerts.hideWaiting();
                            AlertTemplate.ok(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "u_have_last_version"));
                        }
                    } else {
                        // The empty-version branch also hides the progress indicator, which the
                        // newer-version-exists branch above does not.
                        Alerts.hideWaiting();
                        Alerts.hideProgress();
                        AlertTemplate.ok(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "u_have_last_version"));
                    }
                } else {
                    AlertTemplate.netWorkError(SettingActivity.this, null);
                    Alerts.hideWaiting();
                    Alerts.hideProgress();
                }
            }
        });
    }

    /**
     * Reacts to the pin switch. Turning it on only shows a note, and turning it off may erase the
     * stored pin rows after the user confirms.
     */
    void onPinSwitchChanged(final CompoundButton buttonView, boolean isChecked) {

        if (updatingSwitches) return;

        // Without fingerprint support, enabling is refused. The switch is flipped back under the
        // guard so this handler does not run again for the revert.
        if (!fingerprintSupported && isChecked) {

            AlertTemplate.no(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "device_not_abale"), null);

            updatingSwitches = true;
            buttonView.setChecked(false);
            updatingSwitches = false;

            return;
        }

        if (!isChecked) {

            // The erase confirmation appears only when a pin row exists. Otherwise the switch
            // simply stays off.
            if (hasPin()) {

                Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "attention"), TextLocalizer.get(SettingActivity.this, "all_data_erase"), TextLocalizer.get(SettingActivity.this, "yes"), TextLocalizer.get(SettingActivity.this, "no"), new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog m) {
                        super.onPositive(m);

                        clearPin();
                    }

                    @Override
                    public void onNegative(MaterialDialog m) {
                        super.onNegative(m);

                        // Cancelling restores the checked state under the guard, so no second
                        // dialog opens.
                        updatingSwitches = true;
                        switchPin.setChecked(true);
                        updatingSwitches = false;
                    }
                });
            }
        }

        // Turning the switch on stores nothing here. It only shows an informational alert.
        if (isChecked) {

            Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "attention"), TextLocalizer.get(SettingActivity.this, "after_first_use_card"), TextLocalizer.get(SettingActivity.this, "yes"));
        }

    }

    /**
     * Same flow as onPinSwitchChanged, but it confirms deleting "tc" rows and calls clearTranCode.
     */
    void onTranCodeSwitchChanged(final CompoundButton buttonView, boolean isChecked) {

        if (updatingSwitches) return;

        if (!fingerprintSupported && isChecked) {

            AlertTemplate.no(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "device_not_abale"), null);

            updatingSwitches = true;
            buttonView.setChecked(false);
            updatingSwitches = false;

            return;
        }

        if (!isChecked) {

            if (hasTranCode()) {

                Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "attention"), TextLocalizer.get(SettingActivity.this, "trans_code_delete"), TextLocalizer.get(SettingActivity.this, "yes"), TextLocalizer.get(SettingActivity.this, "no"), new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog m) {
                        super.onPositive(m);

                        clearTranCode();
                    }

                    @Override
                    public void onNegative(MaterialDialog m) {
                        super.onNegative(m);

                        updatingSwitches = true;
                        switchTranCode.setChecked(true);
                        updatingSwitches = false;
                    }
                });
            }
        }

        if (isChecked) {

            Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "attention"), TextLocalizer.get(SettingActivity.this, "after_first_tran"), TextLocalizer.get(SettingActivity.this, "yes"));
        }
    }

    /**
     * Same flow for cvv2 rows, without the fingerprint check, so this switch can be enabled on any
     * device.
     */
    void onCvv2SwitchChanged(final CompoundButton buttonView, boolean isChecked) {

        if (updatingSwitches) return;

        if (!isChecked) {

            if (hasCvv2()) {

                Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "attention"), TextLocalizer.get(SettingActivity.this, "cvv2_remove_data"), TextLocalizer.get(SettingActivity.this, "yes"), TextLocalizer.get(SettingActivity.this, "no"), new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog m) {
                        super.onPositive(m);

                        clearCvv2();
                    }

                    @Override
                    public void onNegative(MaterialDialog m) {
                        super.onNegative(m);

                        updatingSwitches = true;
                        switchCvv2.setChecked(true);
                        updatingSwitches = false;
                    }
                });
            }
        }

        if (isChecked) {

            Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "attention"), TextLocalizer.get(SettingActivity.this, "after_first_cvv2"), TextLocalizer.get(SettingActivity.this, "yes"));
        }
    }

    /**
     * Only refuses enabling on devices without fingerprint support. Any other change is left on
     * the switch as it is.
     */
    void onFingerSwitchChanged(final CompoundButton buttonView, boolean isChecked) {

        if (updatingSwitches) return;

        if (!fingerprintSupported && isChecked) {

            AlertTemplate.no(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "device_not_abale"), null);

            updatingSwitches = true;
            buttonView.setChecked(false);
            updatingSwitches = false;

            return;
        }

    }

    /**
     * Opens ServerNotifSettingActivity_ with no extras.
     */
    public void info_notif_setting_click(View view) {
        Intent intent = new Intent(this, ServerNotifSettingActivity_.class);

        startActivity(intent);
    }

    public void change_pin_click(final View v) {

        // The PIN rules text goes through toGlobalNumbers before it is shown. The popup opens only
        // from the alert's callback, anchored on the view that was clicked.
        AlertTemplate.ok(this, Others.toGlobalNumbers(this, TextLocalizer.get(this, "pin_change_rules")), new ICallBack() {
            @Override
            public void response(Object param, ErrorBox error) {
                handlePinRules((String) param, error);
            }

            public void handlePinRules(final String result, ErrorBox error) {

                showChangeTranPinPopup(v);
            }
        });
    }

    /**
     * Shows a full-screen, focusable popup for changing the app password. All checks and the save
     * happen in the confirm button's listener.
     */
    public void changeAppPass(View view) {
        final PopupWindow popupWindow;
        LayoutInflater inflaterr = getLayoutInflater();
        final View popupView = inflaterr.inflate(R.layout.popup_change_app_pass, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Setting a background drawable lets outside touches dismiss the popup on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        SpButton confirmBtn = (SpButton) popupView.findViewById(R.id.next);

        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The three fields are read again on every click, so the user can correct input
                // and retry without reopening the popup.
                String oldPass = ((EditText) popupView.findViewById(R.id.edit_text_old_pass)).getText().toString();
                String newPass = ((EditText) popupView.findViewById(R.id.edit_text_new_pass)).getText().toString();
                String verifyPass = ((EditText) popupView.findViewById(R.id.edit_text_renew_pass)).getText().toString();
                // The stored password is decrypted on every click, before any check, and compared
                // in plain form further down.
                String originPass = Cipher.decrypt((String) AppContext.prefs.appPassword().b());

                // The lockout is checked first. Once wrongPassCount is above 3, every attempt is
                // refused and the popup closes, whatever was typed. The count is cast to Integer.
                if ((Integer) AppContext.prefs.wrongPassCount().b() > 3) {
                    Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "errortitle"), TextLocalizer.get(SettingActivity.this, "app_change_pass_limit_incorrect_pass"), TextLocalizer.get(SettingActivity.this, "confirm"));
                    popupWindow.dismiss();
                } else if (!newPass.equals(verifyPass)) {
                    Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "errortitle"), TextLocalizer.get(SettingActivity.this, "app_change_pass_newpass_is_not_equal_verifypass"), TextLocalizer.get(SettingActivity.this, "confirm"));
                } else if (newPass.equals(oldPass)) {
                    Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "errortitle"), TextLocalizer.get(SettingActivity.this, "app_change_pass_newpass_is_equal_oldpass"), TextLocalizer.get(SettingActivity.this, "confirm"));
                } else if (!originPass.equals(oldPass)) {
                    // Only a wrong old password adds to the count. For example, after a count of
                    // 3, one more miss makes it 4, and the next click hits the lockout.
                    AppContext.prefs.wrongPassCount().b(((Integer) AppContext.prefs.wrongPassCount().b()) + 1);
                    Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "errortitle"), TextLocalizer.get(SettingActivity.this, "app_change_pass_oldpass_is_not_correct"), TextLocalizer.get(SettingActivity.this, "confirm"));
                } else {

                    try {
                        // On success the new password is encrypted and passed to
                        // SessionState.setAppPassword. If that throws, a critical error is shown
                        // and the popup stays open.
                        SessionState.setAppPassword(Cipher.encrypt(newPass));
                        Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "successtitle"), TextLocalizer.get(SettingActivity.this, "app_change_pass_success"), TextLocalizer.get(SettingActivity.this, "confirm"));
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        AlertTemplate.criticalError(SettingActivity.this, e);
                    }

                }

            }
        });

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Popup for setting or changing the transaction PIN. The change is validated locally, sent
     * through BankApi, and on success stored encrypted as "tc" rows.
     */
    private void showChangeTranPinPopup(final View v) {

        final PopupWindow popupWindow;
        LayoutInflater inflaterr = getLayoutInflater();
        final View popupView = inflaterr.inflate(R.layout.popup_change_trn_pin, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // With no PIN defined, the old-PIN field and its label are hidden, so oldPass arrives as
        // an empty string.
        if (FontSettings.isTranPinUndefined()) {

            popupView.findViewById(R.id.layout_trans_pass_old).setVisibility(View.GONE);
            popupView.findViewById(R.id.lbl).setVisibility(View.GONE);
        }

        popupWindow.setOutsideTouchable(true);


        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        SpButton confirmBtn = (SpButton) popupView.findViewById(R.id.next);

        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String oldPass = ((EditText) popupView.findViewById(R.id.edit_text_trans_pass_old)).getText().toString();
                String newPass = ((EditText) popupView.findViewById(R.id.edit_text_trans_pass_new)).getText().toString();
                String verifyPass = ((EditText) popupView.findViewById(R.id.edit_text_trans_pass_renew)).getText().toString();

                // Local checks run before any network call. A mismatched repeat is refused, and so
                // is a new PIN equal to the old one; with the old field hidden, that also catches
                // an empty new PIN.
                if (!newPass.equals(verifyPass)) {
                    Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "error"), TextLocalizer.get(SettingActivity.this, "new_pwd_not_same"), TextLocalizer.get(SettingActivity.this, "confirm"));
                } else if (newPass.equals(oldPass)) {
                    Alerts.showAlert(SettingActivity.this, TextLocalizer.get(SettingActivity.this, "error"), TextLocalizer.get(SettingActivity.this, "no_change_in_pwd"), TextLocalizer.get(SettingActivity.this, "confirm"));
                } else {

                    // When no PIN is defined yet, null is sent as the old PIN instead of the
                    // hidden field's empty text.
                    if (FontSettings.isTranPinUndefined()) {

                        oldPass = null;
                    }

                    BankApi.changeTranPass(SettingActivity.this, oldPass, newPass, new ICallBack() {
                        @Override
                        public void response(Object param, ErrorBox error) {
                            handleTranPassResult((OutChangeTranPass) param, error);
                        }

                        public void handleTranPassResult(OutChangeTranPass result, ErrorBox error) {
                            if (!error.hasException()) {

                                // The server's error code is checked even without an exception.
                                // Only "invalid-old-password" is treated as a refusal; any other
                                // code counts as success.
                                if (result.getErrorCode().equals("invalid-old-password")) {

                                    AlertTemplate.errorAlert(SettingActivity.this, null, TextLocalizer.get(SettingActivity.this, "invalid_old_password"));

                                } else {

                                    // Old "tc" rows are removed first, so only the rows written
                                    // below remain under meta "tc". The PIN is then marked as
                                    // defined, which onResume uses for the button label.
                                    clearTranCodeSilently();
                                    FontSettings.setTranPinUndefined(false);

                                    // The encrypted new PIN is written twice, under the id from
                                    // FontSettings.getTranCodeId and under Config.DES_KEY plus
                                    // "1". Each create failure is only printed, so the done alert
                                    // appears even if a row is missing.
                                    KeyValueEntity kve2 = new KeyValueEntity();
                                    kve2.setId(FontSettings.getTranCodeId());
                                    kve2.setValue(Cipher.encrypt(newPass));
                                    kve2.setMeta("tc");

                                    try {
                                        getDatabase().getHelper().getKeyValueDao().create(kve2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    KeyValueEntity kve3 = new KeyValueEntity();
                                    kve3.setId(Config.DES_KEY + "1");
                                    kve3.setValue(Cipher.encrypt(newPass));
                                    kve3.setMeta("tc");

                                    try {
                                        getDatabase().getHelper().getKeyValueDao().create(kve3);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The popup is closed only from the done alert's callback,
                                    // after the user acknowledges it.
                                    AlertTemplate.done(SettingActivity.this, new ICallBack() {
                                        @Override
                                        public void response(Object param, ErrorBox error) {
                                            popupWindow.dismiss();
                                        }
                                    });
                                }
                            } else {
                                AlertTemplate.errorAlert(SettingActivity.this, error.getException());
                            }
                        }
                    });
                }

            }
        });

        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens LanguageActivity_ with the retclass extra set to "SettingActivity_" and finishes this
     * activity. Any later return to settings therefore runs onCreate again, which rereads the
     * layout direction and language.
     */
    public void changeLanguage() {

        Intent intent = new Intent(this, LanguageActivity_.class);
        intent.putExtra("retclass", "SettingActivity_");
        startActivity(intent);
        this.finish();
    }

    /**
     * Requests the accounts asynchronously and shows the OTP warning when at least one card has
     * OTP disabled.
     */
    private void checkOtpEnabled() {

        BankApi.getAccounts(SettingActivity.this, false, new ICallBack() {
            @Override
            public void response(Object param, ErrorBox error) {
                handleAccounts((OutAccount) param, error);
            }

            public void handleAccounts(OutAccount result, ErrorBox error) {

                if (!error.hasException()) {

                    OutAccountInner[] oais = result.getResult();

                    boolean disabledExists = false;

                    // Accounts whose getCards() is null are skipped, while the cards themselves
                    // come from getCardObjs(). An empty result leaves disabledExists false, so the
                    // warning is hidden.
                    for (OutAccountInner stOut : oais) {

                        if (stOut.getCards() != null) {

                            for (OutCardObjsInner o : stOut.getCardObjs()) {

                                // Each card is linked back to its account while it is scanned. The
                                // loop keeps running after the first disabled card, so every card
                                // gets that link.
                                o.setOutAccountInner(stOut);

                                if (!o.isOtpEnable()) {

                                    disabledExists = true;
                                }
                            }
                        }
                    }

                    // One card without OTP is enough to show the warning. The layout is set on
                    // each response, so a later response can hide it again.
                    if (disabledExists) {

                        otpWarningLayout.setVisibility(View.VISIBLE);
                    } else {

                        otpWarningLayout.setVisibility(View.GONE);
                    }

                } else {
                    AlertTemplate.errorAlert(SettingActivity.this, error.getException());
                }
            }
        });
    }
}
