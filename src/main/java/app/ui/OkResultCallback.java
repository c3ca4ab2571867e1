/*
 * Handles the reply to an exit request: a reply equal to "ok" logs the owner out. exitPrompted is
 * cleared for every reply, so another prompt can follow.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class OkResultCallback implements ICallBack{
    public final ScrollScreen owner;
    public OkResultCallback(ScrollScreen owner){
        this.owner=owner;
    }

    @Override
    public void onResult(Object data, ErrorInfo errorInfo) {
        String result = (String) data;
        if(result.equals("ok"))
            owner.logout();

        owner.exitPrompted=false;
    }
}
