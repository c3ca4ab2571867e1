/*
 * Handles the confirm dialog on the change-password screen for clearing saved pins. Confirming
 * deletes every mci database row whose meta is "pin" and reports success or failure. Cancelling
 * switches saveCc2Switch back on.
 */
package app.ui;

import app.common.AlertTemplate;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.lorvilor.www.meb_bank.database.mci;

import java.sql.SQLException;

public class PinClearTransactionListener extends MaterialDialog.ButtonCallback {
    public final ChangePassScreen screen;

    public PinClearTransactionListener(ChangePassScreen screen2) {
        this.screen = screen2;
    }

    // Removes the stored pin entries
    @Override
    public void onPositive(MaterialDialog dialog) {
        BaseActivity owner = this.screen;
        if (owner == null) {
            throw null;
        }
        try {
            // Rows are deleted one by one. An SQLException stops the loop, so rows before it stay
            // deleted and the error dialog is shown.
            for (mci entry : owner.databaseManager.getHelper().getMciDao().queryForEq("meta", "pin")) {
                owner.databaseManager.getHelper().getMciDao().delete(entry);
            }
            AlertTemplate.showDoneMessage(owner);
        } catch (SQLException e) {
            AlertTemplate.showErrorDialog(owner, null);
            e.printStackTrace();
        }
    }

    // Restores the checkbox without triggering its listener
    @Override
    public void onNegative(MaterialDialog dialog) {
        this.screen.settingsLoaded = true;
        this.screen.saveCc2Switch.setChecked(true);
        this.screen.settingsLoaded = false;
    }
}
