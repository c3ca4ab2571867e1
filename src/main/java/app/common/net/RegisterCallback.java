/*
 * Casts the register call result to OutRegister and forwards it, with the ErrorInfo, to the
 * wrapped callback.
 */
package app.common.net;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutRegister;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Small wrapper for register server call result handling.
 */
public final class RegisterCallback implements ICallBack {
    public final ICallBack callback;

    public RegisterCallback(ICallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        // A result of another type throws ClassCastException here. callback must be non-null,
        // because it is used without a check.
        OutRegister outRegister = (OutRegister) obj;
        callback.onResult(outRegister, errorInfo);
    }
}
