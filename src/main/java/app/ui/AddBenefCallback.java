/*
 * Handles the reply to adding a beneficiary and always hides the progress first. On error it shows
 * the server message and re-enables the submit button so the form can be sent again. On success it
 * clears BankApi's cache, shows the added message and finishes the activity.
 */
package app.ui;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutAddBen;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AddBenefCallback implements ICallBack {
    public final BaseIbanActivity activity;

    public AddBenefCallback(BaseIbanActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(Object result, ErrorInfo cbResult) {
        OutAddBen addBenef = (OutAddBen) result;
        ProgressHelper.hideProgress();
        if (cbResult.hasException()) {
            ProgressHelper.showErrorMessage(activity.context, cbResult.getErrorMessage());
            activity.submitButton.setEnabled(true);
        } else {
            BankApi.clearCache();
            ProgressHelper.showMessage(AppHelper.getLocalizedString(activity.context, "benef_added"));
            activity.finish();
        }
    }
}
