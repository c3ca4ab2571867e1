/*
 * Passed as the action callback of the reason-code connection error in ReasonCodeCallback; it
 * ignores the result and sends a BaseSatnaActivity host back to step 1.
 */
package app.transfer.ui;

import androidx.fragment.app.FragmentActivity;

import app.ui.BaseSatnaActivity;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ActionCallback2 implements ICallBack {
    public final ReasonCodeCallback owner;

    public ActionCallback2(ReasonCodeCallback reasonCodeCallback) {
        this.owner = reasonCodeCallback;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        String str = (String) obj;
        // Reaches the PayIdFragment through the ReasonCodeCallback's owner; any other host
        // activity type is left unchanged.
        FragmentActivity activity = this.owner.owner.getActivity();
        if (activity instanceof BaseSatnaActivity) {
            ((BaseSatnaActivity) activity).showStep(1);
        }
    }
}
