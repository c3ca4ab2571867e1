/*
 * Forwards an OutDeleteBenCard result and its status unchanged to the wrapped callback. If the
 * callback is null, the result is dropped. A non-null result of another type fails the cast with
 * ClassCastException.
 */
package app.common.net;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutDeleteBenCard;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public final class DeleteBenCardCallBack implements ICallBack {
    public final ICallBack iCall;

    public DeleteBenCardCallBack(ICallBack iCall) {
        this.iCall = iCall;
    }

    @Override
    public void onResult(Object result, ErrorInfo status) {
        OutDeleteBenCard res = (OutDeleteBenCard) result;
        ICallBack iCallBack = this.iCall;
        if (iCallBack != null) {
            iCallBack.onResult(res, status);
        }
    }
}
