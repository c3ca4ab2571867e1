package app.ui;

import app.common.CallbackResult;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FinishCallback2 implements ICallBack {
    public final BaseActivity activity;

    public FinishCallback2(BaseActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(Object result, CallbackResult cbResult) {
        String status = (String) result;
        activity.finish();
    }
}
