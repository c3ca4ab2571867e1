package app.ui;

import app.util.AppHelper;

import app.common.ErrorInfo;
import app.common.AlertTemplate;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutCheckAppVer;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AppVersionCallback implements ICallBack {
    public final ChangePassScreen screen;

    public AppVersionCallback(ChangePassScreen activity) {
        this.screen = activity;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutCheckAppVer outCheckAppVer = (OutCheckAppVer) result;
        // Network failure: show the error and both hide and reset the progress.
        if (error.hasException()) {
            ChangePassScreen changePassScreen = this.screen;
            AlertTemplate.dialogs.showDialog(changePassScreen, 1, AppHelper.getLocalizedString(changePassScreen, "network_error"), AppHelper.getLocalizedString(changePassScreen, "message"), null);
            ProgressHelper.hide();
            ProgressHelper.reset();
        } else if (outCheckAppVer.getVer() == null || outCheckAppVer.getVer().equals("")) {
            ProgressHelper.hide();
            ProgressHelper.reset();
            ChangePassScreen changePassScreen2 = this.screen;
            AlertTemplate.showMessageDialog(changePassScreen2, AppHelper.getLocalizedString(changePassScreen2, "u_have_last_version"));
        } else {
            String currentVer = AppHelper.pendingAction;
            // A suffix from the first "-" is dropped, e.g. "1.23-beta" becomes "1.23".
            if (currentVer.contains("-")) {
                currentVer = currentVer.substring(0, currentVer.indexOf("-"));
            }
            if (StarterActivity.compareVersions(currentVer.trim().toLowerCase(), outCheckAppVer.getVer().trim().toLowerCase()) < 0) {
                ProgressHelper.hide();
                // An optional update offers "not now"; a forced one offers only "close", handled
                // by UpdateExitListener.
                if (!outCheckAppVer.getForceUpdate()) {
                    ChangePassScreen changePassScreen3 = this.screen;
                    ProgressHelper.showUpdateDialog(changePassScreen3, AppHelper.getLocalizedString(changePassScreen3, "update"), AppHelper.getLocalizedString(this.screen, "update_optional"), AppHelper.getLocalizedString(this.screen, "update"), AppHelper.getLocalizedString(this.screen, "not_now"), new UpdateOpenLinkListener(this, outCheckAppVer));
                    return;
                }
                ChangePassScreen changePassScreen4 = this.screen;
                ProgressHelper.showUpdateDialog(changePassScreen4, AppHelper.getLocalizedString(changePassScreen4, "update"), AppHelper.getLocalizedString(this.screen, "update_force"), AppHelper.getLocalizedString(this.screen, "update"), AppHelper.getLocalizedString(this.screen, "close"), new UpdateExitListener(this, outCheckAppVer));
                return;
            }
            // Server version equal or older: the user already has the latest.
            ProgressHelper.hide();
            ChangePassScreen changePassScreen5 = this.screen;
            AlertTemplate.showMessageDialog(changePassScreen5, AppHelper.getLocalizedString(changePassScreen5, "u_have_last_version"));
        }
    }
}
