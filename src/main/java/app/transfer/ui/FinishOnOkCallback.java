/*
 * Finishes the owner's activity only when the result string equals "ok". Null, empty or any other
 * result is ignored, and err is never read.
 */
package app.transfer.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FinishOnOkCallback implements ICallBack {
    public final C2cFinalFragment owner;

    public FinishOnOkCallback(C2cFinalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo err) {
        String status = (String) result;
        if (status != null && !status.equals("") && status.equals("ok")) {
            this.owner.getActivity().finish();
        }
    }
}
