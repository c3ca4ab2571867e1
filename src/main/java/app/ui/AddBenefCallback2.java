/*
 * Handles the reply to an add-beneficiary request. It always hides the progress indicator first.
 * On error it shows the message and re-enables the next button so the user can send again. On
 * success it clears the API cache, shows a confirmation and closes the activity.
 */
package app.ui;

import app.util.AppHelper;

import app.common.net.BankApi;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutAddBen;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AddBenefCallback2 implements ICallBack {

    public final BeneficiaryAddActivity activity;

    public AddBenefCallback2(BeneficiaryAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, ErrorInfo info) {
        final OutAddBen response = (OutAddBen) result;
        ProgressHelper.hideProgress();
        if (info.hasException()) {
            ProgressHelper.showError(activity.context, info.getErrorMessage());
            activity.nextButton.setEnabled(true);

        } else {
            BankApi.clearCache();

            ProgressHelper.showMessage(AppHelper.getLocalizedString(activity.context, "benef_added"));
            activity.finish();

        }
    }
}
