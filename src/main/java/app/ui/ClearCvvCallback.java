/*
 * Handles a confirmation dialog about stored CVV2 data. Declining puts the save switch back to
 * checked. Confirming deletes every stored mci row whose meta column equals cvv2, then reports
 * success or an error.
 */
package app.ui;

import com.afollestad.materialdialogs.MaterialDialog;

import app.common.AlertTemplate;

import ir.lorvilor.www.meb_bank.database.mci;

import java.sql.SQLException;

public class ClearCvvCallback extends MaterialDialog.ButtonCallback {
    public final ChangePassScreen owner;

    public ClearCvvCallback(ChangePassScreen owner) {
        this.owner = owner;
    }
    @Override
    public void onNegative(MaterialDialog dialog) {
        // settingsLoaded is true only while setChecked runs, so anything that reads the flag
        // during that change sees true.
        owner.settingsLoaded = true;
        owner.savePassSwitch.setChecked(true);
        owner.settingsLoaded = false;
    }
    @Override
    public void onPositive(MaterialDialog dialog) {
        // Any SQLException, from the query or from a delete, stops the loop and shows the error
        // dialog instead of the done message; rows already deleted stay deleted.
        try {
            // Remove every stored entry whose meta is "cvv2"
            for (mci entry : owner.databaseManager.getHelper().getMciDao().queryForEq("meta", "cvv2")) {
                owner.databaseManager.getHelper().getMciDao().delete(entry);
            }
            AlertTemplate.showDoneMessage(owner);
        } catch (SQLException ex) {
            AlertTemplate.showErrorDialog(owner, null);
            ex.printStackTrace();
        }
    }

}
