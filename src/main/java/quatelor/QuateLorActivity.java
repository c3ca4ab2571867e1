/*
 * Provides an abstract base for a screen that collects a transaction password, either typed or
 * filled from a saved fingerprint credential, and hands it to onPasswordConfirmed. Typed input
 * reaches confirmPassword from the Confirm button or the keyboard Done action; confirmPassword
 * rejects an empty field and converts digits with AppHelper.toEnglishDigits before the hand-off.
 * updateFingerprintVisibility checks the saved-code setting and the stored entries, shows the
 * fingerprint box and opens the prompt at once. On success, showFingerprintDialog decrypts the
 * first stored entry, puts it in the field and passes it on directly. The public view fields must
 * hold views before any of these handlers run.
 */
package quatelor;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.cards.secondpin.ChangeCardSecondPinActivity;

import app.util.AppHelper;

import app.common.FingerprintAuthHelper;
import app.common.ProgressHelper;

import security.crypto.CryptoUtils;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

/**
 * Base activity for screens that require a transaction password confirmation.
 * Subclasses implement onPasswordConfirmed() to handle the entered password.
 */
public abstract class QuateLorActivity extends BaseActivity {

    public SpEditText passwordInput;
    public LinearLayout fingerprintBox;
    public SpTextView titleView3;
    public SpButton cancelButton, confirmButton;
    public ImageView toggleImage;
    /**
     * Tracks whether the password is shown in clear; onToggleVisibility flips it and sets the
     * input type and icon to agree with it.
     */
    public boolean passwordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_pass);
    }

    @Override
    public void onResume() {
        super.onResume();
        titleText = AppHelper.getLocalizedString((ChangeCardSecondPinActivity) this, "confirm_change_second_password");
        setupToolbar();
    }

    public void onToggleVisibility(View v) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            passwordInput.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Moves the cursor to the end so typing continues after the existing characters once the
        // input type has changed.
        passwordInput.setSelection(passwordInput.getText().length());
        toggleImage.setImageResource(passwordVisible ? R.drawable.ic_eye_off : R.drawable.ic_eye);
    }

    /**
     * Confirms the password when the keyboard's Done action is pressed.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed; returning false for other actions lets the default
        // editor handling run.
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
            confirmPassword();
            return true;
        }
        return false;
    }

    public void onCancelClick(View v) {
        finish();
    }

    /**
     * Called when the user taps Confirm (or fingerprint auto-fills the field).
     * Subclasses implement their specific action here.
     *
     * @param password  The transaction password.
     */
    public abstract void onPasswordConfirmed(String password);

    public void onConfirmClick(View v) {
        confirmPassword();
    }

    // Shows/hides the fingerprint button based on whether a saved fingerprint credential exists.
    public final void updateFingerprintVisibility() {
        // Any exception while reading the setting or the account store counts as no credential, so
        // the box is hidden instead of the screen failing.
        boolean hasCredential = false;
        try {
            // Requires that the saved-code setting exists and holds true; the cast assumes it is
            // stored as a Boolean.
            if (database != null && sessionChecker.getSaveTranCode().exists() && (Boolean) sessionChecker.getSaveTranCode().get()) {
                List<mci> accounts = database.getAccountStore().getAccounts(AppHelper.sessionToken, "");
                hasCredential = accounts != null && !accounts.isEmpty();
            }
        } catch (Exception e) {
            hasCredential = false;
        }
        if (hasCredential) {
            fingerprintBox.setVisibility(View.VISIBLE);
            fingerprintBox.setOnClickListener(v -> showFingerprintDialog());
            // The prompt opens immediately as well as on tap, so calling this method brings up a
            // fingerprint dialog whenever a credential exists.
            showFingerprintDialog();
        } else {
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    /**
     * Re-checks the database and the account list because the box's click listener also calls this
     * method; an empty list hides the box instead of prompting, and any exception while building
     * the helper shows a not-available message.
     */
    public final void showFingerprintDialog() {
        try {
            if (database == null) {
                fingerprintBox.setVisibility(View.GONE);
                return;
            }
            List<mci> accounts = database.getAccountStore().getAccounts(AppHelper.sessionToken, "");
            if (accounts == null || accounts.isEmpty()) {
                fingerprintBox.setVisibility(View.GONE);
                return;
            }
            new FingerprintAuthHelper(
                    this,
                    sessionChecker.getSaveTranCode().getOr(false),
                    AppHelper.getLocalizedString(this, "quavaria_dialog_transaction_pass_title"),
                    fingerprintBox,
                    (result, error) -> {
                        // Only the first stored entry is used, and its decrypted value goes
                        // straight to onPasswordConfirmed without passing through
                        // confirmPassword's empty check or digit conversion.
                        String decrypted = CryptoUtils.decryptDes(accounts.get(0).getValue());
                        passwordInput.setText(decrypted);
                        passwordInput.setSelection(passwordInput.getText().length());
                        onPasswordConfirmed(decrypted);
                    }
            ).updateVisibility();
        } catch (Exception e) {
            ProgressHelper.showMessage(AppHelper.getLocalizedString(this, "fingerprint_not_available"));
        }
    }

    public final void confirmPassword() {
        // A null Editable is treated like empty text, so both cases show the enter-password
        // message and stop before the subclass is called.
        String password = passwordInput.getText() == null ? "" : passwordInput.getText().toString();
        if (password.isEmpty()) {
            ProgressHelper.showMessage(AppHelper.getLocalizedString(this, "enter_transaction_pass"));
            return;
        }
        // The subclass receives the converted string, not the raw field text.
        String englishPassword = AppHelper.toEnglishDigits(this, password);
        onPasswordConfirmed(englishPassword);
    }

}
