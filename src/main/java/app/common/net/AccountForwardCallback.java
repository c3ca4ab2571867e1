/*
 * Adapter callback that passes a result on to the wrapped ICallBack as an OutAccount, keeping the
 * ErrorInfo as it came.
 */
package app.common.net;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Forwards the result, cast to OutAccount, with its status unchanged. A null result casts fine,
 * and a null target is skipped.
 */
public final class AccountForwardCallback implements ICallBack {
    public final ICallBack iCall;

    public AccountForwardCallback(ICallBack iCall) {
        this.iCall = iCall;
    }

    @Override
    public void onResult(Object result, ErrorInfo status) {
        // A non-null result of another type throws ClassCastException here, before iCall is
        // reached.
        OutAccount res = (OutAccount) result;
        ICallBack iCallBack = this.iCall;
        if (iCallBack != null) {
            iCallBack.onResult(res, status);
        }
    }
}
