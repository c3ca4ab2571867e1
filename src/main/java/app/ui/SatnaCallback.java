/*
 * Decides which of BaseExternalActivity's two options stay enabled, based on the server reply. A
 * status of 0 disables the first option and tints the second button; a statusPol of 0 disables the
 * second option and tints the first. An error or a nonzero value leaves that option enabled.
 */
package app.ui;

import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutIsSatna;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SatnaCallback implements ICallBack {
    public final BaseExternalActivity activity;

    public SatnaCallback(BaseExternalActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(Object result, ErrorInfo cbResult) {
        OutIsSatna value = (OutIsSatna) result;
        ProgressHelper.hideLoader();
        // hasException is checked first, so value is never read when the call failed.
        if ((!cbResult.hasException()) && (value.getStatus() == 0)) {
            activity.firstEnabled = false;
            activity.tintSecondButton();
        } else {
            activity.firstEnabled = true;
        }
        if ((!cbResult.hasException()) && (value.getStatusPol() == 0)) {
            activity.secondEnabled = false;
            activity.tintFirstButton();
        } else {
            activity.secondEnabled = true;
        }
    }
}
