package ir.lorvilor.www.meb_bank.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.Account;
import ir.lorvilor.www.meb_bank.database.Benef;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.dto.ErrorHolder;
import ir.lorvilor.www.meb_bank.model.dto.InternetBankUserPass;
import ir.lorvilor.www.meb_bank.model.output.OutRegister;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.networking.IServer;
import ir.lorvilor.www.meb_bank.security.crypto.Cipher;
import ir.lorvilor.www.meb_bank.settings.AppPreferences;
import ir.lorvilor.www.meb_bank.state.ActivityCache;
import ir.lorvilor.www.meb_bank.state.AppContext;
import ir.lorvilor.www.meb_bank.state.SessionState;
import ir.lorvilor.www.meb_bank.ui.fragments.ConfirmFragment2;
import ir.lorvilor.www.meb_bank.ui.fragments.LoginFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.OtpFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.PasswordFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.RegisterFragment;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Config;
import ir.lorvilor.www.meb_bank.util.ErrorBox;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 * Hosts the sign-in flow, swapping LoginFragment, RegisterFragment, OtpFragment, PasswordFragment
 * and ConfirmFragment2 into one holder. userId, registerResult and userPass live here so they
 * survive those swaps.
 */
public class AuthenticationActivity extends BaseActivity {
    AppPreferences preferences;
    IServer server;

    FrameLayout fragmentHolder;
    ImageView profileImage, backgroundImage;
    TextView headerText;

    public String userId;
    public OutRegister registerResult;
    public InternetBankUserPass userPass;

    /**
     * Set while an exit confirmation is open so repeated back presses do not open a second one.
     */
    private boolean exiting = false;
    private String pendingAuthCode;

    @Override
    protected void onCreate(Bundle savedInateState) {

        super.onCreate(savedInateState);
        setContentView(R.layout.activity_authentication);
        backToAccounts = false;
    }

    public void checkIdleTimeout() {
        updateNotifBadge();
    }

    /**
     * Points AppContext at this activity's server and preferences, sets Config.BASE_URL as the
     * root for FontSettings and the server, then creates a new BankApi and ErrorHolder. A new
     * ErrorHolder on every call drops any errors recorded earlier.
     */
    private void updateNotifBadge() {

        AppContext.server = server;
        AppContext.preferences = preferences;

        FontSettings.setBaseUrl(Config.BASE_URL);
        server.setRootUrl(Config.BASE_URL);

        AppContext.server = server;
        AppContext.api = new BankApi();
        SessionState.errorHolder = new ErrorHolder();

        // Each remembered value is stored encrypted and decrypted on its own. A value that fails
        // its check leaves the earlier ActivityCache or SessionState entry as it was.
        if (AppContext.preferences.rememberLogin().a() && AppContext.preferences.rememberLogin().b())
        {
            if(AppContext.preferences.sessionToken().a())
                SessionState.setSessionToken(Cipher.decrypt((String) AppContext.preferences.sessionToken().b()));

           if (AppContext.preferences.userName().a())
                ActivityCache.setUserName(Cipher.decrypt((String) AppContext.preferences.userName().b()));

            if (AppContext.preferences.customerId().a())
                ActivityCache.setCustomerId(Cipher.decrypt((String) AppContext.preferences.customerId().b()));

            if (AppContext.preferences.mobileNumber().a())
                ActivityCache.setMobileNumber(Cipher.decrypt((String) AppContext.preferences.mobileNumber().b()));


        }

        // Runs whether or not the remembered block ran. A null savedToken leaves token null.
        SessionState.token = SessionState.savedToken;

    }

    /**
     * Forces English on both the resources and AppContext.locale before choosing the first screen.
     * updateConfiguration must come after the locale is set or the change does not reach the
     * resources.
     */
    public void cancelNotifications() {
        headerText.setVisibility(View.GONE);
        Resources resources = this.getResources();
        Configuration conf = resources.getConfiguration();
        Locale loc = new Locale("en");
        conf.locale = loc;
        ir.lorvilor.www.meb_bank.state.AppContext.locale = conf.locale;
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
        attachScrollListeners();

    }

    /**
     * RegisterFragment when both rememberLogin checks are false, LoginFragment otherwise.
     */
    private void attachScrollListeners() {

        if((!AppContext.preferences.rememberLogin().a()) && (!AppContext.preferences.rememberLogin().b()))
            elapsedSeconds();
        else
            tintArcMenuItems();
    }

    private void tintArcMenuItems() {
        LoginFragment fragment = new LoginFragment();

        FragmentManager fragmentManager = f();
        FragmentTransaction fragmentTransaction = fragmentManager.a();

        fragmentTransaction.b(R.id.fragmentHolder, fragment);
        fragmentTransaction.c();
    }

    /**
     * Null until setRegisterResult has been called.
     */
    public OutRegister restartApp() {
        return registerResult;
    }

    public void setRegisterResult(OutRegister result) {
        this.registerResult = result;
    }

    public void setUserPass(InternetBankUserPass userPass) {
        this.userPass = userPass;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Both preference entries receive true before RegisterFragment is created.
     */
    public void elapsedSeconds() {

        preferences.firstLaunch().b(true);
        preferences.showGuide().b(true);

        FragmentManager fm = f();
        FragmentTransaction ft = fm.a();
        ft.b(R.id.fragmentHolder, new RegisterFragment());
        ft.c();

    }

    public void initScreen() {
        FragmentManager fm = f();
        FragmentTransaction ft = fm.a();
        ft.b(R.id.fragmentHolder, new OtpFragment());
        ft.c();
    }

    public void setupArcMenuListener() {
        FragmentManager fm = f();
        FragmentTransaction ft = fm.a();
        ft.b(R.id.fragmentHolder, new PasswordFragment());
        ft.c();
    }

    public void setupSaveForm() {
        FragmentManager fm = f();
        FragmentTransaction ft = fm.a();
        ft.b(R.id.fragmentHolder, new ConfirmFragment2());
        ft.c();
    }

    public void setPendingAuthCode(String pendingAuthCode) {
        this.pendingAuthCode = pendingAuthCode;
    }

    @Override
    public void onBackPressed() {
        // The dialog finishes the activity only when the result is "ok". Any other result clears
        // the flag so a later back press asks again.
        if (!exiting) {
            exiting = true;
            confirmExit(new ICallBack() {
                @Override
                public void response(Object result, ErrorBox ex) {
                    handleResult((String) result, ex);
                }

                public void handleResult(String result, ErrorBox ex) {
                    if (result.equals("ok"))
                        finish();

                    exiting = false;
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (FontSettings.getImageName() != null) {
            // getIdentifier looks up the drawable by name in this package at runtime and returns 0
            // when no such drawable exists.
            int resourceId = getResources().getIdentifier(FontSettings.getImageName(), "drawable", getPackageName());
            Picasso.get().load(resourceId).into(profileImage);
        }

        clearNotifCount();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 0 is handled, and only the first entry is checked. An empty
        // grantResults, as from a cancelled request, is ignored.
        if(requestCode == 0) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Permission granted
                updateNotifBadge();
            }
        }
    }

    /**
     * Sign-out reset. Topic handling and the table and preference sweep run before
     * preferences.clear() because they read topic names from preferences. updateNotifBadge then
     * rebuilds AppContext on the emptied state.
     */
    public void registerActionReceiver() {
        SessionState.savedToken = null;
        SessionState.token = null;
        SessionState.sessionKey = null;
        SessionState.userData = null;

        setupArcMenu();

        applyToolbar();

        AppContext.preferences.clear();

        ActivityCache.clear();

        updateNotifBadge();

    }

    private void setupArcMenu() {

        // Each topic has its own try, so a failure on one still lets the others run. A null
        // test_notif value throws on equals and skips only this first topic.
        try {

            String bShowTestTopCat = Config.getConfigValue("test_notif");

            if (bShowTestTopCat.equals("Y")) {
                FirebaseMessaging.getInstance().b((String) preferences.notificationTopic().b());
            } else
                FirebaseMessaging.getInstance().b((String) preferences.notificationTopic().b());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            FirebaseMessaging.getInstance().b((String) preferences.userTopic().b());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            FirebaseMessaging.getInstance().b((String) preferences.groupTopic().b());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Deletes every row of the mci, Account and Benef tables one by one. Each table has its own
     * try, so the preference entries below are still reached. Only an mci failure alerts the user.
     */
    private void applyToolbar() {

        try {

            List<mci> items = getDatabase().getHelper().getMciDao().queryForAll();
            for(mci it: items)
                getDatabase().getHelper().getMciDao().delete(it);
        } catch (SQLException e) {
            AlertTemplate.anErrorOccured(this, null);
            e.printStackTrace();
        }

        try {

            List<Account> items = getDatabase().getHelper().getAccountDao().queryForAll();
            for(Account it: items)
                getDatabase().getHelper().getAccountDao().delete(it);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {

            List<Benef> items = getDatabase().getHelper().getBenefDao().queryForAll();
            for(Benef it: items)
                getDatabase().getHelper().getBenefDao().delete(it);
        } catch (SQLException e) {
            e.printStackTrace();
        }


        preferences.cachedMessages().c();
        preferences.cachedSettings().c();
        preferences.cachedCards().c();
        preferences.cachedProfile().c();

        preferences.firstLaunch().c();
        preferences.cachedAccounts().c();

        preferences.lastLogin().c();
        preferences.mobileNumber().c();
        preferences.rememberLogin().c();
        preferences.loginData().c();

        preferences.userName().c();
        preferences.customerId().c();
        preferences.deviceToken().c();
        preferences.sessionToken().c();


    }


    public void setupClicks() {

        // retclass names the underscore subclass of this activity. finish() keeps this screen off
        // the back stack.
        Intent intent = new Intent(this, LanguageActivity_.class);
        intent.putExtra("retclass", "AuthenticationActivity_");
        intent.putExtra("needupd", false);
        startActivity(intent);
        finish();
    }
}
