/*
 * Runs the password login: it sends either a digest of the typed password or a stored value to
 * BankApi.doLogin and, on success, builds the session before opening the accounts screen.
 * sendLoginRequest chooses the password source, and onLoginResult handles the reply by saving the
 * session key, OTP key and notification topics, storing the transaction password through
 * storeTranPass, and registering with Firebase messaging. loadStoredPassword moves a
 * preference-held value into the activity's data store before reading it back. onResume wires the
 * password field and the fingerprint helper, whose callback applies the theme and schedules
 * DeferredRefresh.
 */
package app.transfer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.util.AppHelper;

import app.core.Base64Codec;
import app.core.Encoding;

import security.crypto.CryptoUtils;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.FingerprintAuthHelper;
import app.common.ProgressHelper;

import app.support.ViewUtils;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutLogin;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.AccountsActivity_;
import ir.lorvilor.www.meb_bank.util.Config;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class LoginFragment3 extends BaseFragment {
    /**
     * Supplies the data store and secure store used by loadStoredPassword, so it must be set
     * before a stored-password login.
     */
    public MEBMOBILE_ activity;
    public SpButton loginButton;
    public MaterialEditText passwordInput;
    /**
     * Read for language, topics, OTP key and stored-password fields; onLoginResult reports an
     * error instead of continuing when it is null.
     */
    public Prefs session;
    public SpTextView loginLabel;
    /**
     * Kept on the fragment together with themeRunnable, so the refresh posted by applyThemeDelayed
     * stays reachable.
     */
    public Handler themeHandler;
    public Runnable themeRunnable;
    public LinearLayout dialogAnchor;

    /**
     * Switches the activity to AppTheme_OK and posts DeferredRefresh after 500 ms on a new
     * Handler, so each call schedules its own refresh; it does nothing while detached.
     */
    public static void applyThemeDelayed(LoginFragment3 loginFragment3) {
        if (loginFragment3.getActivity() != null) {
            loginFragment3.getActivity().setTheme(R.style.AppTheme_OK);
            loginFragment3.themeHandler = new Handler();
            loginFragment3.themeRunnable = new DeferredRefresh(loginFragment3);
            loginFragment3.themeHandler.postDelayed(loginFragment3.themeRunnable, 500);
        }
    }

    /**
     * Static entry point for helper listeners: z true sends the stored password, z false sends a
     * digest of the typed one.
     */
    public static void performLogin(LoginFragment3 loginFragment3, boolean z) {
        loginFragment3.sendLoginRequest(z);
    }

    /**
     * The progress dialog shown first is only hidden by onLoginResult's error branch.
     */
    public final void sendLoginRequest(boolean z) {
        String sha256Base64;
        ProgressHelper.show(getContext());
        // If loadStoredPassword throws, the exception is printed and the request is still sent
        // with a null password.
        if (z) {
            sha256Base64 = null;
            try {
                sha256Base64 = loadStoredPassword();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only the output of CryptoUtils.sha256Base64 for the typed text is sent, never the
            // text itself.
            sha256Base64 = CryptoUtils.sha256Base64(this.passwordInput.getText().toString());
        }
        // The reply comes back through this anonymous callback, which casts it to OutLogin and
        // hands it to onLoginResult with its error info.
        BankApi.doLogin(getActivity(), sha256Base64, new ICallBack() {
            @Override
            public void onResult(Object obj, ErrorInfo errorInfo) {
                OutLogin outLogin = (OutLogin) obj;
                LoginFragment3.this.onLoginResult(outLogin, errorInfo);
            }
        });
    }

    /**
     * Returns the value that a stored-password login sends in place of a typed digest.
     */
    public final String loadStoredPassword() {
        // A password kept in plain preferences is moved into the key store first.
        org.androidannotations.api.sharedpreferences.StringPrefField userPassField = AppHelper.session.getUserPass();
        // When the preference holds a value, it is decrypted, hashed and written to the data store
        // under USER_PASS_ALIAS; the preference is then blanked, so later calls go straight to the
        // read.
        if (!userPassField.getOr("").equals("")) {
            String encryptedPass = CryptoUtils.decryptDes((String) AppHelper.session.getUserPass().get());
            this.activity.getDataStore().encrypt("USER_PASS_ALIAS", CryptoUtils.sha256Base64(encryptedPass), AppHelper.session.getIvUserPass(), AppHelper.session.getEnUserPass());
            AppHelper.session.getUserPass().put("");
        }
        // The two preference fields are passed to readIv and readCipher in the opposite order from
        // the encrypt call above; any change to one call's argument order must be mirrored in the
        // other.
        return this.activity.getSecureStore().decrypt("USER_PASS_ALIAS", this.activity.getDataStore().readIv(this.session.getEnUserPass()), this.activity.getDataStore().readCipher(this.session.getIvUserPass()));
    }

    /**
     * A null or empty str marks AppHelper as initialized and sets sessionToken to Config.DES_KEY
     * followed by 1, leaving the database untouched.
     */
    public final void storeTranPass(String str) {
        if (str == null || str.equals("")) {
            AppHelper.isInitialized = true;
            AppHelper.sessionToken = Config.DES_KEY + "1";
            return;
        }
        List list;
        AppHelper.sessionToken = str;
        // Without a main activity or database manager there is no lookup, and nothing further is
        // stored.
        if (getMainActivity() == null || getMainActivity().dbManager == null) {
            list = null;
        } else {
            list = getMainActivity().dbManager.getHelper().findByKey(Config.DES_KEY + "1", "");
        }
        // When a record exists under the DES_KEY plus 1 key and the save-transaction-code
        // preference is true, that record is replaced by one built from str and the decrypted old
        // value tagged tc; otherwise every record whose meta is tc is deleted.
        if (list != null && !list.isEmpty()) {
            String str2 = "tc";
            // A missing save-transaction-code preference is treated the same as false.
            if (this.session.getSaveTranCode().exists() && ((Boolean) this.session.getSaveTranCode().get()).booleanValue()) {
                String decryptDes = CryptoUtils.decryptDes(((mci) list.get(0)).getValue());
                String stringBuilder = Config.DES_KEY + "" + 1;
                mci record = ViewUtils.createRecord(str);
                ViewUtils.fillRecord(decryptDes, record, str2);
                try {
                    // Delete comes before create so only one row carries this id; a failure in
                    // either step is printed and ends the method.
                    getMainActivity().dbManager.getHelper().getMciDao().delete(getMainActivity().dbManager.getHelper().getMciDao().queryForEq("id", stringBuilder));
                    getMainActivity().dbManager.getHelper().getMciDao().create(record);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            try {
                List queryForEq = getMainActivity().dbManager.getHelper().getMciDao().queryForEq("meta", str2);
                Iterator it = queryForEq.iterator();
                while (it.hasNext()) {
                    getMainActivity().dbManager.getHelper().getMciDao().delete((mci) it.next());
                }
                Iterator it2 = queryForEq.iterator();
                while (it2.hasNext()) {
                    getMainActivity().dbManager.getHelper().getMciDao().delete((mci) it2.next());
                }
            } catch (SQLException e2) {
                // A database failure while clearing shows the generic error dialog and does not
                // stop the login.
                AlertTemplate.showErrorDialog(getContext(), null);
                e2.printStackTrace();
            }
        }
    }

    /**
     * A reply that arrives after the fragment is detached, or has lost its view or activity,
     * changes nothing.
     */
    public void onLoginResult(OutLogin outLogin, ErrorInfo errorInfo) {
        if (isAdded()) {
            if (this.rootView != null) {
                if (getActivity() != null) {
                    // On error, the controls hidden by startLogin come back so the user can retry;
                    // error code 1070 also shows a security_problem alert with NavigateCallback.
                    if (errorInfo.hasException()) {
                        AlertTemplate.handleException(getContext(), errorInfo.exception);
                        AppHelper.loadDisplayMetrics(getActivity());
                        ProgressHelper.hide();
                        showLoginControls();
                        if (errorInfo.errorCode.equals("1070")) {
                            AlertTemplate.showConnectionError(getContext(), new NavigateCallback(this), AppHelper.getLocalizedString(getContext(), "security_problem"));
                            return;
                        }
                        return;
                    }
                    Prefs prefs = this.session;
                    if (prefs == null) {
                        AlertTemplate.handleException(getContext(), new RuntimeException(AppHelper.getLocalizedString(getContext(), "error")));
                        return;
                    }
                    // ivBytes must hold the decrypted session key before the client topic is built
                    // below, because that encryption uses it.
                    AppHelper.ivBytes = CryptoUtils.decryptRsa(outLogin.getSessionkey());
                    prefs.getLanguage().put(AppHelper.getLanguage());
                    this.session.getDirection().put(AppHelper.getDirection());
                    this.session.getCountry().put(AppHelper.getCountry());
                    this.session.getOtpKey().put(outLogin.getOtpKey());
                    // The topic is the client number, Base64-decoded, encrypted with ivBytes and
                    // re-encoded; when the test_notif config is Y, a -test suffix is added.
                    String clientTopic = Encoding.encode(AppHelper.encrypt(Base64Codec.decode(outLogin.getClientNo()), AppHelper.ivBytes));
                    String topic = Config.getConfigValue("test_notif").equals("Y") ? clientTopic + "-test" : clientTopic;
                    this.session.getTopic1().put("/topics/" + topic);
                    this.session.getTopic2().put("/topics/meb");
                    this.session.getTopic3().put("/topics/android");
                    // Runs while the activity is still alive; finish is only called further down.
                    storeTranPass(outLogin.getTranPass());
                    AppHelper.clientId = outLogin.getToken();
                    AppHelper.loadDisplayMetrics(getActivity());
                    // The accounts screen is started and this activity is finished before the
                    // remaining requests, which still pass getActivity() from the finishing
                    // activity.
                    startActivity(new Intent(getActivity(), AccountsActivity_.class));
                    getActivity().finish();
                    BankApi.checkOpenbankUser(getActivity(), new OpenBankUserCallBack(this));
                    // The token is sent asynchronously; a failed fetch is only logged, and the
                    // send result is ignored.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w("MyFirebaseMessaging", "Fetching FCM registration token failed", task.getException());
                                return;
                            }
                            String token = task.getResult();
                            BankApi.sendFirebaseInfo(LoginFragment3.this.getActivity(), token, new ICallBack() {
                                @Override
                                public void onResult(Object obj, ErrorInfo errorInfo) {
                                }
                            });
                        }
                    });
                    // Subscribed regardless of how the token fetch turns out.
                    FirebaseMessaging.getInstance().subscribeToTopic("mebank");
                    return;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The rtl direction gets its own layout; any other direction uses the ltr layout.
        if (AppHelper.getDirection().equals("rtl")) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_app_login_frg, viewGroup, false);
        } else {
            this.rootView = layoutInflater.inflate(R.layout.fragment_app_login_frg_ltr, viewGroup, false);
        }
        return this.rootView;
    }

    /**
     * Requires a stored user password preference and otherwise shows only an error dialog; the
     * request itself still uses the typed password.
     */
    public void startLogin() {
        if (AppHelper.session.getUserPass().exists()) {
            // Hidden during the request and restored by showLoginControls if the login fails.
            this.loginButton.setVisibility(View.INVISIBLE);
            this.loginLabel.setVisibility(View.INVISIBLE);
            this.passwordInput.setEnabled(false);
            sendLoginRequest(false);
            return;
        }
        AlertTemplate.showErrorDialog(getActivity(), null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hint, button text and editor listener are set again on every resume, using the current
        // localized strings.
        this.passwordInput.setHint(AppHelper.getLocalizedString(getContext(), "mobile_password"));
        this.loginButton.setText(AppHelper.getLocalizedString(getContext(), "login"));
        this.passwordInput.setOnEditorActionListener(new KeyboardDoneListener(this));
        // The saved fingerprint preference defaults to false when absent; on success the helper's
        // callback applies the theme and schedules the refresh.
        new FingerprintAuthHelper(getActivity(), this.session.getSignWithFinger().getOr(Boolean.FALSE), AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"), this.dialogAnchor, new ICallBack() {
            @Override
            public void onResult(Object obj, ErrorInfo errorInfo) {
                LoginFragment3.applyThemeDelayed(LoginFragment3.this);
            }
        }).updateVisibility();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Undoes what startLogin hides and disables.
     */
    public final void showLoginControls() {
        this.loginButton.setVisibility(View.VISIBLE);
        this.loginLabel.setVisibility(View.VISIBLE);
        this.passwordInput.setEnabled(true);
    }
}
