package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class OkResultCallback implements ICallBack{
    public final BaseActivity owner;
    public OkResultCallback(BaseActivity owner){
        this.owner=owner;
    }

    @Override
    public void onResponse(Object data, ErrorInfo errorInfo) {
        String result = (String) data;
        if(result.equals("ok"))
            owner.logout();

        owner.exitPrompted=false;
    }
}
