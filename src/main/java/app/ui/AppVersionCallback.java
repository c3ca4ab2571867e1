/*
 * Handles the app version check reply on the change-password screen by comparing the running
 * version with the server's and choosing a dialog. A network error or an empty server version
 * closes the progress indicator and shows a message. A newer server version opens an optional or
 * forced update dialog, and this callback and the reply are handed to the button listener.
 */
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
        if (error.hasException()) {
            AlertTemplate.dialogs.showDialog(this.screen, 1, AppHelper.getLocalizedString(this.screen, "network_error"), AppHelper.getLocalizedString(this.screen, "message"), null);
            ProgressHelper.hide();
            ProgressHelper.reset();
        } else if (outCheckAppVer.getVer() == null || outCheckAppVer.getVer().equals("")) {
            ProgressHelper.hide();
            ProgressHelper.reset();
            AlertTemplate.showMessageDialog(this.screen, AppHelper.getLocalizedString(this.screen, "u_have_last_version"));
        } else {
            // AppHelper.pendingAction holds the running version. Everything from the first dash on
            // is cut, so 3.2.1-beta is compared as 3.2.1.
            String currentVer = AppHelper.pendingAction;
            if (currentVer.contains("-")) {
                currentVer = currentVer.substring(0, currentVer.indexOf("-"));
            }
            // Both sides are trimmed and lowercased first. A negative result leads to the update
            // prompt, and any other result leads to the up-to-date message.
            if (StarterActivity.compareVersions(currentVer.trim().toLowerCase(), outCheckAppVer.getVer().trim().toLowerCase()) < 0) {
                ProgressHelper.hide();
                // Optional updates get a not_now button handled by UpdateOpenLinkListener. Forced
                // updates get a close button handled by UpdateExitListener.
                if (!outCheckAppVer.getForceUpdate()) {
                    ProgressHelper.showUpdateDialog(this.screen, AppHelper.getLocalizedString(this.screen, "update"), AppHelper.getLocalizedString(this.screen, "update_optional"), AppHelper.getLocalizedString(this.screen, "update"), AppHelper.getLocalizedString(this.screen, "not_now"), new UpdateOpenLinkListener(this, outCheckAppVer));
                    return;
                }
                ProgressHelper.showUpdateDialog(this.screen, AppHelper.getLocalizedString(this.screen, "update"), AppHelper.getLocalizedString(this.screen, "update_force"), AppHelper.getLocalizedString(this.screen, "update"), AppHelper.getLocalizedString(this.screen, "close"), new UpdateExitListener(this, outCheckAppVer));
                return;
            }
            ProgressHelper.hide();
            AlertTemplate.showMessageDialog(this.screen, AppHelper.getLocalizedString(this.screen, "u_have_last_version"));
        }
    }
}
