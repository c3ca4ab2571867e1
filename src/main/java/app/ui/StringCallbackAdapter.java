package app.ui;

import app.common.CallbackResult;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Casts the result to String and forwards it with the same CallbackResult. The activity argument
 * is not kept.
 */
public class StringCallbackAdapter implements ICallBack {
    public final ICallBack callback;

    public StringCallbackAdapter(BaseActivity baseActivity, ICallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result, CallbackResult callbackResult) {
        String res = (String) result;

        callback.onResult(res, callbackResult);
    }
}
