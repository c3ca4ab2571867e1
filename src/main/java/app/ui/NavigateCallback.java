/*
 * Moves the TransferResultCallBack's activity to step 2 whenever the request answers. Neither the
 * error nor the string response is checked.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class NavigateCallback implements ICallBack {
    public final TransferResultCallBack host;

    public NavigateCallback(TransferResultCallBack host) {
        this.host = host;
    }

    @Override
    public void onResult(Object response, ErrorInfo exception) {
        String checkResult = (String) response;
        host.activity.goToStep(2);
    }
}
