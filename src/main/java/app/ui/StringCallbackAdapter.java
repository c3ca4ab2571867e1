package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Casts the result to String and forwards it with the same ErrorInfo. The activity argument
 * is not kept.
 */
public class StringCallbackAdapter implements ICallBack {
    public final ICallBack callback;

    public StringCallbackAdapter(ScrollScreen baseActivity, ICallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result, ErrorInfo callbackResult) {
        String res = (String) result;

        callback.onResult(res, callbackResult);
    }
}
