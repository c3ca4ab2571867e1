/*
 * Adapts an account-typed callback to the c2c flow. The OutAccount that arrives is ignored, and
 * the OutC2c given at construction is forwarded with the received ErrorInfo.
 */
package app.common.net;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutC2c;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Callback wrapper used for c2c related server calls.
 * Forwards the c2c payload with the received error info.
 */
public final class C2cCallback implements ICallBack<OutAccount> {

    public final ICallBack callbackDelegate;
    public final OutC2c payload;

    public C2cCallback(ICallBack originalCallback, OutC2c payload) {
        this.callbackDelegate = originalCallback;
        this.payload = payload;
    }

    @Override
    public final void onResult(OutAccount result, ErrorInfo error) {
        if (callbackDelegate != null) {
            // The payload is sent even when error reports an exception, so the delegate must check
            // error itself.
            callbackDelegate.onResult(payload, error);
        }
    }
}
