/*
 * Same effect as FinishCallback: any reply, failed or not, ends the ScrollScreen activity, and
 * cbResult is not examined.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FinishCallback2 implements ICallBack {
    public final ScrollScreen activity;

    public FinishCallback2(ScrollScreen activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(Object result, ErrorInfo cbResult) {
        String status = (String) result;
        activity.finish();
    }
}
