/*
 * Callback given to the done dialog: it calls ChequeSubmitActivity.fillQuateLor on the activity
 * and then closes it, without using the value or the error.
 */
package app.cheque.submit2;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ResultCallBack implements ICallBack {
    public final ChequeSubmitCallBack parent;

    public ResultCallBack(ChequeSubmitCallBack parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object value, ErrorInfo error) {
        String result = (String) value;
        ChequeSubmitActivity.fillQuateLor(parent.fragment);
        parent.fragment.close();
    }

}
