/*
 * Callback handed to the connection-error dialog after a failed inquiry; it takes no action on the
 * dialog's result.
 */
package app.cheque.submit2;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class IgnoreResultCallBack implements ICallBack {
    public IgnoreResultCallBack(InquiryCallBack inquiryCallBack) {
    }
    @Override
    public void onResult(Object result, ErrorInfo error) {
        String ignored = (String) result;
    }
}
