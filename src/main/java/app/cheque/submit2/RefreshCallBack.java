/*
 * Whatever the result or error, sends a BaseSatnaActivity host back to step 1; with any other
 * activity, or none, it does nothing.
 */
package app.cheque.submit2;

import androidx.fragment.app.FragmentActivity;

import app.common.ErrorInfo;
import app.ui.BaseSatnaActivity;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class RefreshCallBack implements ICallBack {
    public RefreshCallBack(ReasonCodeCallback reasonCodeCallback) {
        this.owner = reasonCodeCallback;
    }

    public final ReasonCodeCallback owner;

    @Override
    public void onResult(Object result, ErrorInfo error) {
        String res = (String) result;
        FragmentActivity activity = owner.fragment.getActivity();
        if (activity instanceof BaseSatnaActivity) {
            ((BaseSatnaActivity) activity).showStep(1);
        }
    }
}
