/*
 * Runs the registration part of sign-in by swapping two fragments into R.id.fragmentHolder:
 * startRegistration places an InternetBankLoginFragment, and showNextStep replaces it with a
 * ConfirmFragment. returnToCodeEntry, showSecondFragment and restartAuthentication only reuse
 * those two steps. userId, credentials, captchaText and the OTP holder are public fields that stay
 * on the activity through the swaps. initSession hands prefs to AppHelper and sets the server
 * root; it runs after permission request 0 is granted and again at the end of clearLocalData.
 * clearLocalData drops the in-memory session values, unsubscribes three messaging topics and
 * empties three tables, then clears prefs and the API cache.
 */
package app.bank.client.core.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import app.common.AlertTemplate;
import app.common.net.BankApi;
import app.transfer.ui.ConfirmFragment;
import app.transfer.ui.InternetBankLoginFragment;
import app.ui.BaseAuthActivity;
import app.ui.ProcessingFinishCallBack;
import app.util.AppHelper;
import db.helper.DatabaseHolder;
import model.bean.StringPair;

import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.Account;
import ir.lorvilor.www.meb_bank.database.Benef;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutRegister;
import ir.lorvilor.www.meb_bank.networking.IServer;
import ir.lorvilor.www.meb_bank.ui.LanguageActivity_;
import ir.lorvilor.www.meb_bank.util.Config;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 * Hosts the sign-in flow, swapping the login, internet-bank login, captcha and SMS code fragments
 * into one holder. userId, credentials and captchaText live here so they survive those swaps.
 */
public class AuthenticationActivity extends BaseAuthActivity {
    /**
     * Never assigned in this class, so it must already be set when initSession runs, which calls
     * it with no null check.
     */
    public IServer server;
    public MEBMOBILE_ cryptoProvider;

    FrameLayout fragmentHolder;
    public ImageView flagView, backgroundImage;
    public TextView titleView2;

    /**
     * Written through setUserId; credentials and captchaText have no setter here and are set
     * directly on the public fields.
     */
    public String userId;
    public StringPair credentials;
    public String captchaText;

    /** The code a QR scan or the SMS retriever handed in, if any. */
    public static class OtpHolder {
        public String code;
    }

    /**
     * Final, so the holder itself never changes, and any reference taken to it sees the code that
     * setPendingAuthCode later stores.
     */
    public final OtpHolder otpHolder = new OtpHolder();

    @Override
    public void onCreate(Bundle savedInateState) {

        super.onCreate(savedInateState);
        setContentView(R.layout.activity_authentication);
        // Inherited flag that is reset on each creation; the onBackPressed below does not read it.
        finishOnBack = false;
    }

    /**
     * Points AppHelper.session at this activity's preferences and sets Config.BASE_URL as the
     * root of the server. ServerCallTask builds its own server from AppHelper.serverName.
     */
    public void initSession() {

        // Hands over the preferences object itself, so the prefs.clear() in clearLocalData also
        // empties what AppHelper.session reads.
        AppHelper.session = prefs;

        server.setRootUrl(Config.BASE_URL);
    }

    public void setRegisterResult(OutRegister result) {
        this.registerData = result;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The registration starts with the internet-bank user name and password.
     */
    public void startRegistration() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentHolder, new InternetBankLoginFragment());
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved,
        // in which case the swap can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();

    }

    /** After the register call: the SMS activation code. */
    public void showNextStep() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentHolder, new ConfirmFragment());
        ft.commitAllowingStateLoss();
    }

    /** A wrong activation code: the code entry again. */
    public void returnToCodeEntry() {
        // Goes through showNextStep, which builds a fresh ConfirmFragment, so nothing typed into
        // the previous instance carries over.
        showNextStep();
    }

    @Override
    public void showSecondFragment() {
        // Both this and restartAuthentication go back to a new InternetBankLoginFragment, the
        // first step.
        startRegistration();
    }

    public void restartAuthentication() {
        startRegistration();
    }

    public void setPendingAuthCode(String pendingAuthCode) {
        this.otpHolder.code = pendingAuthCode;
    }

    @Override
    public void onBackPressed() {
        // Set before the dialog is shown and never reset in this class, so once it is set, further
        // back presses do nothing here.
        if (!backPressHandled) {
            backPressHandled = true;
            confirmExit(new ProcessingFinishCallBack(this));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (AppHelper.getCountry() != null) {
            // The country string is used as a drawable resource name that is looked up at run
            // time; getIdentifier returns 0 when no drawable has that name.
            int resourceId = getResources().getIdentifier(AppHelper.getCountry(), "drawable", getPackageName());
            Picasso.get().load(resourceId).into(flagView);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 0 is handled, and only a grant of its first permission sets up the
        // session; a denial, or an empty result array as on a cancelled request, leaves the
        // session untouched.
        if(requestCode == 0) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Permission granted
                initSession();
            }
        }
    }

    /**
     * Sign-out reset. Topic handling and the table and preference sweep run before
     * preferences.clear() because they read topic names from preferences. initSession then
     * points AppHelper at the emptied state.
     */
    @Override
    public void clearLocalData() {
        // Nulled first, so these values are gone even if a later step throws.
        AppHelper.clientId = null;
        AppHelper.sessionToken = null;
        AppHelper.sessionKey = null;
        AppHelper.ivBytes = null;

        setupArcMenu();

        applyToolbar();

        prefs.clear();

        BankApi.clearCache();

        initSession();

    }

    private void setupArcMenu() {

        // Each topic has its own try, so a failure on one topic still lets the others be
        // unsubscribed.
        try {

            String bShowTestTopCat = Config.getConfigValue("test_notif");

            // A null test_notif value makes equals throw, and the catch then skips the topic1
            // unsubscribe; either branch unsubscribes from topic1.
            if (bShowTestTopCat.equals("Y")) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(prefs.getTopic1().get());
            } else
                FirebaseMessaging.getInstance().unsubscribeFromTopic(prefs.getTopic1().get());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            FirebaseMessaging.getInstance().unsubscribeFromTopic(prefs.getTopic2().get());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            FirebaseMessaging.getInstance().unsubscribeFromTopic(prefs.getTopic3().get());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    private void applyToolbar() {

        try {

            // Rows are read with queryForAll and deleted one at a time, so a failure partway
            // leaves the rest of the rows in place. Only a failure on this table shows an error
            // dialog; the Account and Benef tables only log theirs. Each table has its own try, so
            // the next table is still cleared.
            List<mci> items = getDatabase().getHelper().getMciDao().queryForAll();
            for(mci it: items)
                getDatabase().getHelper().getMciDao().delete(it);
        } catch (SQLException e) {
            AlertTemplate.showErrorDialog(this, null);
            e.printStackTrace();
        }

        try {

            List<Account> items = getDatabase().getHelper().getAccountTableDao().queryForAll();
            for(Account it: items)
                getDatabase().getHelper().getAccountTableDao().delete(it);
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


    }


    private DatabaseHolder getDatabase() {
        return databaseHolder;
    }

    public void setupClicks() {

        Intent intent = new Intent(this, LanguageActivity_.class);
        // Passes the name to return to and needupd false. finish then removes this activity from
        // the back stack, so backing out of the language screen does not land here.
        intent.putExtra("retclass", "AuthenticationActivity_");
        intent.putExtra("needupd", false);
        startActivity(intent);
        finish();
    }
}
