/*
 * Reply handler chained behind a SaveCardCallback. It reaches that callback's owner and ignores
 * both the result and the error info.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class OpenSixthTabCallback implements ICallBack {
    public final SaveCardCallback callback;

    public OpenSixthTabCallback(SaveCardCallback saveCardCallback) {
        this.callback = saveCardCallback;
    }

    @Override
    public void onResult(Object result, ErrorInfo info) {
        // Any result returns the owner's flow to step 6.
        this.callback.owner.goToStep(6);
    }
}
