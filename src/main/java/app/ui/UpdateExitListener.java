/*
 * Dialog button callback that takes the screen from its AppVersionCallback owner and the download
 * URL from the version check result. Both buttons end with finishAffinity, which closes this
 * activity and those below it with the same affinity.
 */
package app.ui;

import app.util.AppHelper;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.lorvilor.www.meb_bank.model.output.OutCheckAppVer;

/**
 * Forced update offered from the settings screen: "update" downloads the new version, "close"
 * leaves the app.
 */
public class UpdateExitListener extends MaterialDialog.ButtonCallback {
    public final AppVersionCallback owner;
    public final OutCheckAppVer version;

    public UpdateExitListener(AppVersionCallback owner, OutCheckAppVer version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        AppHelper.openDownloadActivity(owner.screen, version.getUrl());
        // Runs only after openDownloadActivity, so the download URL is handed off before the app's
        // screens close.
        owner.screen.finishAffinity();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        owner.screen.finishAffinity();
    }
}
