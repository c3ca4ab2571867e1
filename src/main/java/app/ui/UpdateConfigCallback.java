/*
 * Reports the outcome of the account config update sent by AccountVisibilitySaver: an error dialog
 * on failure, a done message otherwise.
 */
package app.ui;

import app.common.ErrorInfo;
import app.common.AlertTemplate;

import ir.lorvilor.www.meb_bank.model.output.OutUpdateConfig;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class UpdateConfigCallback implements ICallBack {
    public final AccountManagementActivity2 activity;

    public UpdateConfigCallback(AccountManagementActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutUpdateConfig config = (OutUpdateConfig) result;
        // Only the error info decides the outcome, so the OutUpdateConfig content is never
        // examined.
        if (error.hasException()) {
            AlertTemplate.showErrorDialog(this.activity, null);
        } else {
            AlertTemplate.showDoneMessage(this.activity);
        }
    }
}
