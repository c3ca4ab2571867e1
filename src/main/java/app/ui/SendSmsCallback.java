/*
 * Callback that ignores both the result and any error and moves the owning screen to step 6. The
 * result is cast to String first, so a non-String result throws before the step changes.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SendSmsCallback implements ICallBack
{
    public final ErrorHandlingCallBack owner;
    
    public SendSmsCallback(final ErrorHandlingCallBack owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResult(final Object result, final ErrorInfo errorInfo) {
        final String receipt = (String)result;
        this.owner.screen.openStep(6);
    }
}
