/*
 * Ignores the value and error it receives and calls, in order, the static fillSecondCode on its
 * fragment and then that fragment's submitSecondCode.
 */
package app.cheque.submit2;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ReceiverSubmitCallBack implements ICallBack {
    public final ChequeSecondCodeFragmentBase fragment;

    public ReceiverSubmitCallBack(ChequeSecondCodeFragmentBase chequeSecondCodeFragmentBase) {
        this.fragment = chequeSecondCodeFragmentBase;
    }

    @Override
    public void onResult(Object value, ErrorInfo error) {
        ChequeSecondCodeFragmentBase.fillSecondCode(fragment);
        fragment.submitSecondCode();
    }
}
