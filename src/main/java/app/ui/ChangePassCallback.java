/*
 * Finishes a password change once the server replies. It lowers the screen's pending count, and on
 * success it stores the hash of the new password, confirms to the user and closes the change
 * popup.
 */
package app.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ChangePassCallback implements ICallBack {

    public final ChangePassClick owner;
    public final String newPass;

    public ChangePassCallback(ChangePassClick owner, String newPass) {
        this.owner = owner;
        this.newPass = newPass;
    }

    @Override
    public void onResult(Object result_, ErrorInfo cr) {

        // Runs before either branch, so the pending count drops on both error and success.
        owner.owner.decrementPending();

        if (cr.hasException()) {
            AlertTemplate.handleException(owner.owner, cr.exception);
        } else {
            try {
                // Stores the SHA-256 Base64 hash of the new password, the same form
                // ChangePassClick hashes the typed old password into before comparing.
                owner.owner.application.getDataStore().encrypt("USER_PASS_ALIAS", CryptoUtils.sha256Base64(newPass), AppHelper.session.getServerPublicKey(), AppHelper.session.getClientId());
                AppHelper.session.getStore().put("");
                ProgressHelper.showInfoDialog(owner.owner, AppHelper.getLocalizedString(owner.owner, "successtitle"), AppHelper.getLocalizedString(owner.owner, "app_change_pass_success"), AppHelper.getLocalizedString(owner.owner, "confirm"));
                owner.dialog.dismiss();
            } catch (Exception keyEx) {
                AlertTemplate.showCriticalError(owner.owner);
            }
        }
    }
}
