/*
 * Completes device registration and then logs in. submitNewPassword checks the new password
 * against the strength rule and against its repeat, stores its SHA-256 hash in the key store, and
 * calls sendConfirmSms. sendConfirmSms saves key material and sends the activation code, the
 * password hash and the RSA public key to the server. onConfirmSmsResult marks the session
 * registered, optionally offers fingerprint activation, and then attemptLogin sends the same hash
 * to BankApi.doLogin. onLoginResult fills AppHelper's static session fields and opens
 * AccountsActivity_, and every failure path that calls finishAuthentication wipes local data and
 * restarts authentication.
 */
package app.transfer.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.util.AppHelper;

import app.core.Base64Codec;
import app.core.RsaKeys;
import app.securestore.KeyManager;
import security.crypto.CryptoUtils;
import app.common.net.BankApi;
import app.common.net.HashType;
import app.common.net.ServerCallTask;
import app.common.ErrorInfo;
import app.common.AlertTemplate;
import app.common.ProgressHelper;
import app.quavaria.FingerprintHelper;
import app.ui.BaseAuthActivity;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpConfirmSms;
import ir.lorvilor.www.meb_bank.model.output.OutConfirmSms;
import ir.lorvilor.www.meb_bank.model.output.OutLogin;
import ir.lorvilor.www.meb_bank.model.output.OutOpenBankUser;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.AccountsActivity_;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginFragment2 extends BaseFragment {

    public MEBMOBILE_ mebMobile;

    public SpTextView passwordHintText;
    public SpEditText newPasswordInput;
    public SpEditText rePasswordInput;

    public SpButton submitButton;

    /**
     * Handles the keyboard Done action: it hides the soft keyboard for rePasswordInput's window
     * and submits; other actions return false so they fall through.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(rePasswordInput.getWindowToken(), 0);
            submitNewPassword();
            return true;
        }
        return false;
    }

    public LoginFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onLoginResult(OutLogin loginResult, ErrorInfo errorInfo) {

        // Progress is hidden before either branch, so both the error dialog and the next screen
        // appear without the spinner.
        ProgressHelper.hideProgress();

        if (errorInfo.hasException()) {
            AppHelper.loadDisplayMetrics(getMainActivity());
            try {

                // The dialog's callback wipes local data and restarts authentication.
                AlertTemplate.showConnectionError(getContext(), (object, errorInfo1) -> finishAuthentication(), errorInfo.exception.getMessage());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {

            AppHelper.loadDisplayMetrics(getMainActivity());

            try {
                // ivBytes must be set first, because the client number below is decrypted with it;
                // it then stays in AppHelper as static state.
                AppHelper.ivBytes = CryptoUtils.decryptRsa(loginResult.getSessionkey());

                helper.language().put(AppHelper.getLanguage());
                helper.direction().put(AppHelper.getDirection());
                helper.displaySetting().put(AppHelper.getDisplaySetting());
                helper.otpKey().put(loginResult.getOtpKey());

                // The client number arrives Base64-encoded and AES-encrypted; it is decoded,
                // decrypted with ivBytes and then turned into text.
                String clientId = RsaKeys.toText(AppHelper.decryptAes(Base64Codec.decode(loginResult.getClientNo()), AppHelper.ivBytes));

                // With config "test_notif" equal to "Y", a client id "42" gives the topic
                // "/topics/42-test"; otherwise the topic is "/topics/42".
                String fireRef = Config.getConfigValue("test_notif").equals("Y") ? clientId + "-test" : clientId;
                helper.clientTopic().put("/topics/" + fireRef);
                helper.generalTopic().put("/topics/meb");
                helper.platformTopic().put("/topics/android");

                // A missing or empty tranPass marks AppHelper as initialized and uses
                // Config.DES_KEY with "1" appended as the session token. Otherwise the server's
                // tranPass becomes the token, which BillPayFragment uses as a record lookup key.
                if (loginResult.getTranPass() == null || loginResult.getTranPass().equals("")) {
                    AppHelper.isInitialized = true;
                    AppHelper.sessionToken = Config.DES_KEY + "1";
                } else {
                    AppHelper.sessionToken = loginResult.getTranPass();
                }
                AppHelper.clientId = loginResult.getToken();
                // This check is asynchronous: a null response leaves MEBMOBILE_.isInitialized
                // unchanged, and the result may arrive after this activity has finished.
                BankApi.checkOpenbankUser(getActivity(), new ICallBack<OutOpenBankUser>() {
                    @Override
                    public void onResult(OutOpenBankUser out, ErrorInfo errorInfo) {
                        if (out != null) {
                            MEBMOBILE_.isInitialized = out.isResult();
                        }
                    }
                });

                // Push-token registration is fire-and-forget: a failed fetch is only logged, and
                // the server's reply to sendFirebaseInfo is ignored.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("MyFirebaseMessaging", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    String refreshedToken = task.getResult();
                    BankApi.sendFirebaseInfo(LoginFragment2.this.getActivity(), refreshedToken, (result1, errorInfo1) -> {
                    });
                });
                FirebaseMessaging.getInstance().subscribeToTopic("mebank");
                // The auth activity is finished so that Back from the accounts screen does not
                // return to login.
                AppHelper.startActivity(getContext(), AccountsActivity_.class);
                getActivity().finish();
            } catch (Exception e) {
                // Any exception on the success path, such as a decryption failure, ends in a
                // generic error whose callback restarts authentication.
                AlertTemplate.showConnectionError(getContext(), (object, errorInfo1) -> finishAuthentication(), AppHelper.getLocalizedString(getContext(), "an_error_occured"));
            }
        }
    }

    /**
     * Static entry point used by both fingerprint dialog buttons, so login goes ahead whichever
     * button is chosen.
     */
    public static void retryLogin(LoginFragment2 fragment) {
        fragment.attemptLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is chosen by text direction, with "rtl" getting its own variant.
        if (AppHelper.getDirection().equals("rtl")) {
            rootView = inflater.inflate(R.layout.fragment_mobile_bank_login_frg, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_mobile_bank_login_frg_ltr, container, false);
        }
        return rootView;

    }

    public void onConfirmSmsResult(OutConfirmSms confirmSmsResult, ErrorInfo errorInfo) {

        ProgressHelper.hideProgress();

        // If the fragment has lost its activity, the result is dropped after progress is hidden,
        // because every branch below casts that activity.
        if (getMainActivity() == null) {
            return;
        }

        // Every error shows an alert first. Code "1006" then also restarts authentication, "1017"
        // sends the user back to code entry, and any other code leaves the user on this screen.
        if (errorInfo.hasException()) {
            AlertTemplate.handleException(getContext(), errorInfo.exception);
            if (errorInfo.errorCode.equals("1001")) {
            }
            if (errorInfo.errorCode.equals("1006")) {
                finishAuthentication();
            } else if (errorInfo.errorCode.equals("1017")) {
                ((AuthenticationActivity_) getMainActivity()).returnToCodeEntry();
                String otp = ((AuthenticationActivity_) getActivity()).otpHolder.code;
            }

        } else {
            String otp = ((AuthenticationActivity_) getActivity()).otpHolder.code;

            // Registration is recorded before the fingerprint choice, so it persists even if the
            // later login fails.
            AppHelper.session.registered().put(Boolean.TRUE);

            // Fingerprint is offered only above Android M when the helper reports it available;
            // otherwise login starts at once.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && FingerprintHelper.isAvailable(requireContext())) {
                showFingerprintPrompt();
            } else {
                attemptLogin();
            }

        }
    }

    public final void attemptLogin() {
        // submitNewPassword writes localPassword after the hash is stored; without that entry, an
        // error dialog restarts authentication instead of logging in.
        if (!(AppHelper.session.localPassword().exists())) {
            AlertTemplate.showErrorDialog(getActivity(), (object, errorInfo) -> finishAuthentication());
        } else {
            ProgressHelper.showProgress(getContext());

            // The hash is recomputed from the field, so newPasswordInput must still hold the
            // password chosen at registration, matching the hash stored and sent earlier.
            final String cpass = CryptoUtils.sha256Base64(newPasswordInput.getText().toString());

            BankApi.doLogin(getActivity(), cpass, this::onLoginResult);
        }
    }

    public final void submitNewPassword() {
        // Blank or whitespace-only input gets the please-fill dialog.
        if (newPasswordInput.getText().toString().trim().equals("")) {

            AlertTemplate.showPleaseFillDialog(getContext());
            return;
        }

        String npass = newPasswordInput.getText().toString();
        // The rule needs at least one lowercase letter, one uppercase letter and one digit, allows
        // only letters, digits and @#$%_, and needs 8 or more characters. For example, "Abcdef12"
        // passes, "abcdef12" fails for lack of an uppercase letter, and "Abc_12" fails for length.
        Pattern pattern = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[@#$%_a-zA-Z\\d]{8,}$");
        Matcher matcher = pattern.matcher(npass);
        if (!matcher.matches()) {
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "password_invalid"));
            return;
        }
        // The repeat must match exactly, without trimming.
        if (!newPasswordInput.getText().toString().equals(rePasswordInput.getText().toString())) {
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "repassword_not_valid"));
            return;
        }

        try {
            String userPass = newPasswordInput.getText().toString();
            KeyManager keyManager = mebMobile.getDataStore();
            String userPassAlias = MEBMOBILE_.userPassAlias;
            // The key store receives the Base64 SHA-256 of the password, not the password itself,
            // under the "USER_PASS_ALIAS" entry, encrypted with the session's key and IV.
            keyManager.encrypt("USER_PASS_ALIAS", CryptoUtils.sha256Base64(userPass), AppHelper.session.encryptionKey(), AppHelper.session.encryptionIv());
            AppHelper.session.localPassword().put("");
        } catch (Exception exception) {
            // A failed store shows a critical error but does not return, so sendConfirmSms still
            // runs.
            AlertTemplate.showCriticalError(getContext());
        }

        try {
            // sendConfirmSms catches its own key-setup errors; anything thrown later inside it
            // lands here and offers a return to code entry.
            sendConfirmSms();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "WRONG CODE", e);
            AlertTemplate.showConnectionError(getContext(), (object, errorInfo) -> ((AuthenticationActivity_) getMainActivity()).returnToCodeEntry(), AppHelper.getLocalizedString(getContext(), "wrong"));
            ProgressHelper.hideProgress();
        }
    }

    /**
     * The host must be both a BaseAuthActivity and an AuthenticationActivity_; local data is
     * cleared before the flow restarts.
     */
    public final void finishAuthentication() {
        ((BaseAuthActivity) getMainActivity()).clearLocalData();
        ((AuthenticationActivity_) getMainActivity()).restartAuthentication();
    }

    public final void showFingerprintPrompt() {

        // The positive button stores fingerprintActivated before logging in; the negative button
        // logs in without changing it.
        ProgressHelper.showConfirmDialog(requireContext(), AppHelper.getLocalizedString(requireContext(), "finger_print_title"), AppHelper.getLocalizedString(requireContext(), "finger_print_message"), AppHelper.getLocalizedString(requireContext(), "button_activation"), AppHelper.getLocalizedString(requireContext(), "cancel"), new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                retryLogin(LoginFragment2.this);
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                helper.fingerprintActivated().put(Boolean.TRUE);
                retryLogin(LoginFragment2.this);
            }
        });
    }

    public final void sendConfirmSms() {
        try {
            // CryptoUtils is initialized before any of the encryption calls below.
            CryptoUtils.init();

            BaseAuthActivity authenticationActivity = ((AuthenticationActivity_) getMainActivity());
            String activationCode = authenticationActivity.activationCode;
            // The numeric activation code is zero-padded to 16 digits, so "12345" becomes
            // "0000000000012345". A non-numeric or out-of-int-range code throws
            // NumberFormatException and ends in the error dialog below. Formatting with
            // AppHelper.locale can produce localized digits, which the next line turns back into
            // Latin digits.
            String passString = String.format(AppHelper.locale, "%016d", Integer.valueOf(activationCode));
            passString = AppHelper.toEnglishDigits(getContext(), passString);
            String spukKey = authenticationActivity.registerData.getPublickey();

            AppHelper.keyString = passString;

            // The padded code is kept as is in AppHelper.keyString and stored DES-encrypted in the
            // session store.
            AppHelper.session.activationKey().put(CryptoUtils.encryptDes(passString));
            AppHelper.saveSpukKey(spukKey, mebMobile.getDataStore());
            // The RSA private key is saved Base64-encoded; its public half is sent below, so both
            // must come from the same RsaKeys.keyPair.
            AppHelper.saveLpikKey(Base64Codec.encode(RsaKeys.keyPair.getPrivate().getEncoded()), mebMobile.getDataStore());
        } catch (Exception e) {
            e.printStackTrace();
            AlertTemplate.showConnectionError(getContext(), (object, errorInfo) -> finishAuthentication(), AppHelper.getLocalizedString(getContext(), "an_error_occured"));
            return;
        }

        // Progress is shown only after the key setup has succeeded; onConfirmSmsResult hides it.
        ProgressHelper.showProgress(getContext());
            String codeType = ((AuthenticationActivity_) getMainActivity()).activationCode;
            String password = CryptoUtils.sha256Base64(newPasswordInput.getText().toString());

            FragmentActivity activity = getActivity();

            // the encoded public key is sent in two separately encrypted parts
            byte[] pkBytes =  RsaKeys.keyPair.getPublic().getEncoded() ;
            // For example, a 294-byte encoding is encrypted as bytes 0 to 199 and then bytes 200
            // to 293, and the two results are joined in that order into publickey.
            pkBytes = Arrays.copyOfRange(pkBytes, 0, 200);
        String key1 = AppHelper.encryptBytes(pkBytes) ;
            pkBytes =  RsaKeys.keyPair.getPublic().getEncoded() ;
            pkBytes = Arrays.copyOfRange(pkBytes, 200, pkBytes.length);
        String key2 = AppHelper.encryptBytes(pkBytes) ;

        ICallBack<OutConfirmSms> callbackInterface = this::onConfirmSmsResult;
        // The request uses HashType.HASH mode, and its result returns to onConfirmSmsResult.
        ServerCallTask task = new ServerCallTask(activity,  HashType.HASH,  OutConfirmSms.class, InpConfirmSms.class, "doConfirmSms", callbackInterface);

            InpConfirmSms inpConfirmSms = new InpConfirmSms();
            // The activation code and the password hash are each encrypted with
            // AppHelper.encryptText before sending.
            inpConfirmSms.setActivationcode(AppHelper.encryptText(codeType));
            inpConfirmSms.setLocalPass(AppHelper.encryptText(password));
            inpConfirmSms.setPublickey(key1 + key2 );

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpConfirmSms);
    }
}
