/*
 * Copies the response's isResult value into the static MEBMOBILE_.isInitialized flag; a null
 * response leaves the flag as it was.
 */
package app.transfer.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.model.output.OutOpenBankUser;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/** Stores the open-bank user flag from the server result. */
public class OpenBankUserCallBack implements ICallBack {
    public OpenBankUserCallBack(LoginFragment3 owner) {

    }
    @Override public void onResult(Object result, ErrorInfo info) {
        OutOpenBankUser r = (OutOpenBankUser) result;
        if (r != null) {
            MEBMOBILE_.isInitialized = r.isResult();
        }
    }
}
