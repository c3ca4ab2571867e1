/*
 * Callback that ignores the response and the error. It clears local data on the host activity and
 * then shows its second fragment; the host must be a BaseAuthActivity or the cast throws.
 */
package app.transfer.ui;

import app.common.ErrorInfo;
import app.ui.BaseAuthActivity;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class NavigateCallback implements ICallBack {
    public final LoginFragment3 owner;

    public NavigateCallback(LoginFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object response, ErrorInfo error) {
        ((BaseAuthActivity) owner.getActivity()).clearLocalData();
        ((BaseAuthActivity) owner.getActivity()).showSecondFragment();
    }
}
