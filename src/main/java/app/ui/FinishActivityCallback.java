/*
 * Closes the account-config screen held by the UpdateConfigCallback2 that created this callback,
 * ignoring the result and error it receives.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FinishActivityCallback implements ICallBack {
    
    public final UpdateConfigCallback2 owner;
    
    public FinishActivityCallback(UpdateConfigCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object ignored, ErrorInfo ignored2) {
        owner.owner.finish();
    }
}
