/*
 * Switches the ErrorHandlingCallBack's screen to tab 6 whenever it is called, whatever result or
 * error it receives.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ShowTab6Callback implements ICallBack {

    public final ErrorHandlingCallBack owner;
    
    public ShowTab6Callback(ErrorHandlingCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object ignored, ErrorInfo ignored2) {
        owner.screen.showTab(6);
    }
}
