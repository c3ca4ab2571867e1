/*
 * Callback for the retry action of the connection-error alert shown when reason codes fail to
 * load. It ignores the result and, only when the hosting activity is a BaseSatnaActivity, asks it
 * to show step 1. Any other activity gets no action.
 */
package app.cheque.transfer2;

import android.app.Activity;

import app.common.ErrorInfo;
import app.ui.BaseSatnaActivity;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ReasonRetryCallback implements ICallBack {

    public final ReasonLoadCallback owner;

    public ReasonRetryCallback(ReasonLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo errInfo) {
        result = (String) result;
        Activity act = this.owner.owner.getActivity();
        if (act instanceof BaseSatnaActivity) {
            BaseSatnaActivity actBase = (BaseSatnaActivity) act;
            actBase.showStep(1);
        }
    }
}
