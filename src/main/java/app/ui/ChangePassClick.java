/*
 * Validates a local password change typed into a popup and, when every check passes, sends the old
 * and new hashes to the server's changeLocalPass call. The checks run in a fixed order: attempt
 * limit, confirmation match, new password differing from the old, old password matching the stored
 * hash, then the strength pattern. ChangePassCallback receives the reply along with the plain new
 * password, so it can store the new hash.
 */
package app.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.common.AlertTemplate;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.util.AppHelper;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.meb_bank.model.input.InpChangeLocalPass;
import ir.lorvilor.www.meb_bank.model.output.OutBase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePassClick implements View.OnClickListener {
    
    public final ChangePassScreen owner;
    public final EditText oldPassInput;
    public final EditText newPassInput;
    public final EditText confirmInput;
    public final PopupWindow dialog;
    
    public ChangePassClick(ChangePassScreen owner, EditText oldPassInput, EditText newPassInput, EditText confirmInput, PopupWindow dialog) {
        this.owner = owner;
        this.oldPassInput = oldPassInput;
        this.newPassInput = newPassInput;
        this.confirmInput = confirmInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        String oldPass = oldPassInput.getText().toString();
        String oldPassEnCrypt = CryptoUtils.sha256Base64(oldPass);
        String newPass = newPassInput.getText().toString();
        String confirmPass = confirmInput.getText().toString();

        // Stays null when reading the stored hash throws; the exception is only printed.
        String oldPassStored = null;
        try {
            oldPassStored = ChangePassScreen.getUserPassAlias(owner);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This check runs first, so once the counter is above 3 every click is refused and the
        // popup closed, even with a correct old password.
        if (AppHelper.session.getAttemptCounter().get() > 3) {
            ProgressHelper.showInfoDialog(owner, AppHelper.getLocalizedString(owner, "errortitle"), AppHelper.getLocalizedString(owner, "app_change_pass_limit_incorrect_pass"), AppHelper.getLocalizedString(owner, "confirm"));
            dialog.dismiss();
        } else if (!newPass.equals(confirmPass)) {
            ProgressHelper.showInfoDialog(owner, AppHelper.getLocalizedString(owner, "errortitle"), AppHelper.getLocalizedString(owner, "app_change_pass_newpass_is_not_equal_verifypass"), AppHelper.getLocalizedString(owner, "confirm"));
        } else if (newPass.equals(oldPassInput.getText().toString())) {
            ProgressHelper.showInfoDialog(owner, AppHelper.getLocalizedString(owner, "errortitle"), AppHelper.getLocalizedString(owner, "app_change_pass_newpass_is_equal_oldpass"), AppHelper.getLocalizedString(owner, "confirm"));
        }
        else if (!oldPassStored.equals(oldPassEnCrypt)) {
            // Only a wrong old password raises the counter; a mismatched or reused new password
            // does not.
            AppHelper.session.getAttemptCounter().put(AppHelper.session.getAttemptCounter().get() + 1);
            ProgressHelper.showInfoDialog(owner, AppHelper.getLocalizedString(owner, "errortitle"), AppHelper.getLocalizedString(owner, "app_change_pass_oldpass_is_not_correct"), AppHelper.getLocalizedString(owner, "confirm"));
        } else {

            // Requires at least one lowercase letter, one uppercase letter and one digit, allows
            // only letters, digits and @#$%_, and needs at least 8 characters. Abcdef12 passes,
            // abcdef12 fails for lacking an uppercase letter, and Ab1@ fails on length.
            Pattern passwordPattern = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[@#$%_a-zA-Z\\d]{8,}$");
            Matcher m = passwordPattern.matcher(newPass);

            if (!m.matches()) {
                AlertTemplate.showConnectionError(owner, null, AppHelper.getLocalizedString(owner, "password_invalid"));
                return;
            }

            owner.beginDelayedFinish();

            // Both passwords are hashed with SHA-256 Base64 and then passed through
            // AppHelper.encryptText before going into the request.
            String p1Hash = CryptoUtils.sha256Base64(oldPass);
            String p2Hash = CryptoUtils.sha256Base64(newPass);

            ChangePassScreen scope = owner;
            ChangePassCallback cb = new ChangePassCallback(this, newPass);

            InpChangeLocalPass inp = new InpChangeLocalPass();

            inp.setOldLocalPass(AppHelper.encryptText(p1Hash));
            inp.setNewLocalPass(AppHelper.encryptText(p2Hash));

            // Runs on the shared thread pool executor, so this request does not wait behind other
            // AsyncTasks on the default serial executor.
            new ServerCallTask<>(scope, OutBase.class, InpChangeLocalPass.class, "changeLocalPass", cb, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);

        }
    }
}
