package app.ui;

import f.a.a.k_2;

import app.common.AlertTemplate;

import ir.lorvilor.www.meb_bank.database.mci;

import java.sql.SQLException;

/**
 * Dialog callbacks for the CVV2 setting: b puts the checkbox back, and c deletes every stored CVV2
 * entry.
 */
public class ClearCvvCallback extends k_2.a {
    public final SettingsActivity owner;

    public ClearCvvCallback(SettingsActivity owner) {
        this.owner = owner;
    }
    @Override
    public void b(k_2 dialog) {
        // settingsLoaded is true only while setChecked runs, so listeners can tell this change
        // from a user tap.
        owner.settingsLoaded = true;
        owner.cvvCheckBox.setChecked(true);
        owner.settingsLoaded = false;
    }
    @Override
    public void c(k_2 dialog) {
        try {
            // Remove every stored entry whose meta is "cvv2"
            for (mci entry : owner.databaseManager.getHelper().getMciDao().queryForEq("meta", "cvv2")) {
                // Entries are deleted one at a time. A SQLException partway through keeps the
                // earlier deletions and shows the error dialog.
                owner.databaseManager.getHelper().getMciDao().delete(entry);
            }
            AlertTemplate.showDoneMessage(owner);
        } catch (SQLException ex) {
            AlertTemplate.showErrorDialog(owner, null);
            ex.printStackTrace();
        }
    }

}
