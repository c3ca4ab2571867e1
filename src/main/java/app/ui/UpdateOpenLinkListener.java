/*
 * Dialog button callback that opens the download page for the version's URL on the owner's screen.
 * Only onPositive is overridden, so the other buttons keep the ButtonCallback default and the
 * screen stays open.
 */
package app.ui;

import app.util.AppHelper;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.lorvilor.www.meb_bank.model.output.OutCheckAppVer;

/**
 * Optional update offered from the settings screen: "update" downloads the new version, "not now"
 * only closes the dialog.
 */
public class UpdateOpenLinkListener extends MaterialDialog.ButtonCallback {
    public final AppVersionCallback owner;
    public final OutCheckAppVer version;

    public UpdateOpenLinkListener(AppVersionCallback owner, OutCheckAppVer version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        AppHelper.openDownloadActivity(owner.screen, version.getUrl());
    }
}
