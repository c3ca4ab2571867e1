/*
 * Finishes the StarterActivity it holds as soon as any result arrives, whatever the status string
 * or error info.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ReceiptFinishCallBack implements ICallBack {
    public final StarterActivity receiptActivity;

    public ReceiptFinishCallBack(StarterActivity receiptActivity) {
        this.receiptActivity = receiptActivity;
    }

    @Override
    public void onResult(Object o, ErrorInfo result) {
        String status = (String) o;
        receiptActivity.finish();
    }
}
