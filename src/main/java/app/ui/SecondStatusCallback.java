/*
 * Sets the wrapped TransferResultCallBack's activity to step 4 on any reply, whatever the status
 * or error; the result must be a String because of the cast.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SecondStatusCallback implements ICallBack {
    public final TransferResultCallBack activity;

    public SecondStatusCallback(TransferResultCallBack activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(Object result, ErrorInfo cbResult) {
        String status = (String) result;
        activity.activity.setStep(4);
    }
}
