/*
 * Finishes the activity held by the given TransferResultCallBack whenever the request answers. It
 * neither checks the error nor uses the string response.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FinishCallback3 implements ICallBack {
    public final TransferResultCallBack screen;

    public FinishCallback3(TransferResultCallBack screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object response, ErrorInfo exception) {
        String result = (String) response;
        this.screen.activity.finish();
    }
}
