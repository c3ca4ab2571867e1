/*
 * Finishes the owning AccountManagementActivity as soon as the request answers, whether it
 * succeeded or failed. The response is never read.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FinishOnResultCallback2 implements ICallBack {

    public final AccountManagementActivity owner;

    public FinishOnResultCallback2(AccountManagementActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object response, ErrorInfo exception) {
        owner.finish();
    }
}
