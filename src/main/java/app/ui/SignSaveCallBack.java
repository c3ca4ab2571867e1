/*
 * Handles the reply to signing a transaction with a second code on RejectScreen. On success, it
 * replaces the stored code for the current session with the one just used, but only when the
 * save-code setting exists and is true and the database is open. The screen then finishes with
 * action S when sending, or R otherwise. Errors go to the exception handler. In every case
 * progress is reset and the next button is enabled again.
 */
package app.ui;

import app.util.AppHelper;

import app.support.ViewUtils;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutSign;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.sql.SQLException;

public class SignSaveCallBack implements ICallBack {
    public final RejectScreen screen;
    public final boolean isSending;
    /**
     * The second code as typed, joined into a string only when it is stored.
     */
    public final Character[] characters;

    public SignSaveCallBack(RejectScreen screen, Character[] characters, boolean isSending) {
        this.screen = screen;
        this.characters = characters;
        this.isSending = isSending;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutSign outSign = (OutSign) result;
        if (!error.hasException()) {

            if (screen.sessionChecker.getSaveTranCode().exists() && ((Boolean) screen.sessionChecker.getSaveTranCode().get())) {
                if (screen.dbHelper.getDatabase() != null) {
                    // Replace the stored second code with the one just used
                    String twoFACodeField = String.valueOf(AppHelper.sessionToken);
                    mci accountInfo = ViewUtils.createAccountInfo(twoFACodeField);
                    ViewUtils.setEncryptedValue(AppHelper.joinCharacters(characters), accountInfo, "tc");
                    try {
                        // Deleting the rows with this id before creating keeps one stored code per
                        // session. A SQLException on either step is only printed, and the screen
                        // still finishes.
                        screen.dbHelper.getDatabase().getDao().delete(screen.dbHelper.getDatabase().getDao().queryForEq("id", twoFACodeField));
                        screen.dbHelper.getDatabase().getDao().create(accountInfo);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }

            screen.finishWithActionAndPatch(isSending ? "S" : "R", screen.transactionId);

        } else {
            error.getErrorMessage();

            AlertTemplate.handleException(screen, error.exception);
        }

        // Runs on both paths so the user can retry after a failure.
        ProgressHelper.resetProgress();
        screen.nextButton.setEnabled(true);
    }
}
