/*
 * Takes the fingerprint authentication result, fills the saved second code into the fragment and
 * submits it. The data and status passed in are not read. If no code gets filled, the submit shows
 * the empty-field alert.
 */
package app.cheque.confirm;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FingerprintCallback implements ICallBack {
    public final ChequePasswordFragment fragment;

    public FingerprintCallback(ChequePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data, ErrorInfo status) {
        ChequePasswordFragment.fillSavedSecondCode(fragment);
        fragment.submitSecondCode();
    }
}
