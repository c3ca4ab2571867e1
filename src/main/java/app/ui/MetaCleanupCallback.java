package app.ui;

import com.afollestad.materialdialogs.MaterialDialog;

import app.common.AlertTemplate;

import ir.lorvilor.www.meb_bank.database.mci;

import java.sql.SQLException;

/**
 * Dialog callback for the settings screen: {@code b} turns the switch back on,
 * {@code c} deletes the stored "tc" meta rows.
 */
public class MetaCleanupCallback extends MaterialDialog.ButtonCallback {

    @Override
    public void onNegative(MaterialDialog dialog) {
        // settingsLoaded is raised only while the switch is checked here.
        owner.settingsLoaded = true;
        owner.saveTrnSwitch.setChecked(true);
        owner.settingsLoaded = false;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Delete every meta row stored under "tc"
        try {
            for (mci mtrec : owner.database.getHelper().getMetaDao()
                    .queryForEq("meta", "tc")) {
                // Rows are deleted one at a time. If a SQLException occurs partway through, the
                // rows already deleted stay deleted and the error dialog is shown.
                owner.database.getHelper().getMetaDao().delete(mtrec);
            }
            AlertTemplate.showDoneMessage(owner);
        } catch (SQLException e) {
            AlertTemplate.showErrorDialog(owner, null);
            e.printStackTrace();
        }
    }

    public final ChangePassScreen owner;

    public MetaCleanupCallback(ChangePassScreen owner) {
        this.owner = owner;
    }
}
