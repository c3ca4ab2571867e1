/*
 * Dialog callback after a successful transfer. It ignores the result, then calls saveToDatabase
 * and finishFlow on the fragment's model, in that order.
 */
package app.cheque.transfer2;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ReloadCallback implements ICallBack {

    public final CaltaBexFormFragment.SubmitCallback owner;

    public ReloadCallback(CaltaBexFormFragment.SubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo errInfo) {
        result = (String) result;
        this.owner.fragment.transferModel.saveToDatabase();
        this.owner.fragment.transferModel.finishFlow();
    }
}
