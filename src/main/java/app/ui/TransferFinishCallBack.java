/*
 * Finishes the StarterActivity it holds as soon as any result arrives, whatever the status string
 * or error info.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class TransferFinishCallBack implements ICallBack {
    public final StarterActivity transferActivity;

    public TransferFinishCallBack(StarterActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onResult(Object o, ErrorInfo result) {
        String status = (String) o;
        transferActivity.finish();
    }
}
