/*
 * Runs after the rejection dialog: whatever string it returns, the host saves the cheque data and
 * then closes the confirm screen.
 */
package app.cheque.confirm;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class StringResultCallBack implements ICallBack {

    public final RejectResultCallBack owner;

    public StringResultCallBack(RejectResultCallBack rejectResultCallBack) {
        super();
        this.owner = rejectResultCallBack;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        String s = (String) result;
        owner.owner.inquiry.saveCheque();
        owner.owner.inquiry.closeScreen();
    }
}
