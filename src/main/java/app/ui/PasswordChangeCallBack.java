/*
 * Handles the reply to a transaction-password change started by ChangeTranPassClickListener, whose
 * owner is the screen used for dialogs and the database. A reported exception goes to the
 * exception handler, and the invalid-old-password code shows an alert. Any other reply clears meta
 * records, resets AppHelper.isInitialized and saves the new code encrypted under two ids. It then
 * shows a done dialog whose dismissal callback closes the screen's popup.
 */
package app.ui;

import app.util.AppHelper;

import app.support.ViewUtils;
import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutChangeTranPass;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.Config;

public class PasswordChangeCallBack implements ICallBack {
    public final ChangeTranPassClickListener owner;

    /**
     * The new code, stored encrypted only after a successful reply.
     */
    public final String token;

    public PasswordChangeCallBack(ChangeTranPassClickListener owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutChangeTranPass outChangeTranPass = (OutChangeTranPass) result;

        if (error.hasException()) {
            AlertTemplate.handleException(owner.owner, error.exception);
        } else if (outChangeTranPass.getErrorCode().equals("invalid-old-password")) {
            AlertTemplate.showConnectionError(owner.owner, null,
                    AppHelper.getLocalizedString(owner.owner, "invalid_old_password"));
        } else {
            ChangePassScreen.clearMetaRecords(owner.owner);

            AppHelper.isInitialized = false;

            // Store the new code under the session key and under the DES key entry
            mci accountInfo = new mci();
            accountInfo.setId(AppHelper.sessionToken);
            ViewUtils.setEncryptedValue(token, accountInfo, "tc");

            // Each insert has its own try, so a failure on the first record still lets the second
            // be written.
            try {
                owner.owner.dbHelper.getDatabase().getDao().create(accountInfo);
            } catch (Exception exc) {
                exc.printStackTrace();
            }

            accountInfo = new mci();
            accountInfo.setId(Config.DES_KEY + "1");
            ViewUtils.setEncryptedValue(token, accountInfo, "tc");

            try {
                owner.owner.dbHelper.getDatabase().getDao().create(accountInfo);
            } catch (Exception exc) {
                exc.printStackTrace();
            }

            AlertTemplate.showDoneDialog(owner.owner, new DismissCallBack(this));
        }
    }
}
