/*
 * Once the server call returns, saves the cheque through the inquiry reached via owner.owner and
 * then closes the screen, in that order.
 */
package app.cheque.confirm;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

import app.common.ErrorInfo;

public class ResultCallback implements ICallBack {
    public final AcceptResultCallBack owner;

    public ResultCallback(AcceptResultCallBack acceptResultCallBack) {
        this.owner = acceptResultCallBack;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        String str = (String) obj;
        owner.owner.inquiry.saveCheque();
        owner.owner.inquiry.closeScreen();
    }
}
