/*
 * After a fingerprint result, runs autofillPassword and then submitQuateLor on the given fragment.
 */
package app.cheque.transfer2;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/** Called after fingerprint login: autofills the transaction pass and submits. */
public class FingerprintLoginCallback implements ICallBack {

    public final ChequeQuateLorFragment fragment;

    public FingerprintLoginCallback(ChequeQuateLorFragment fragment) { this.fragment = fragment; }

    /**
     * params and errorInfo are ignored; if autofill fills nothing, submit shows the empty-password
     * alert.
     */
    public void onResult(Object params, ErrorInfo errorInfo) {
        ChequeQuateLorFragment.autofillPassword(fragment);
        fragment.submitQuateLor();
    }
}
