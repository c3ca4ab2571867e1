/*
 * Moves the flow owned by the given SaveCardCallback to step 4 whenever a reply arrives, whatever
 * the result or error.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class StepFourCallback implements ICallBack {
    public final SaveCardCallback callback;

    public StepFourCallback(SaveCardCallback saveCardCallback) {
        this.callback = saveCardCallback;
    }

    @Override
    public void onResult(Object result, ErrorInfo info) {
        String str = (String) result;
        this.callback.owner.goToStep(4);
    }
}
