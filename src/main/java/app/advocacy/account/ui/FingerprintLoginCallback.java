/*
 * After a fingerprint result arrives, fills the code input from stored data and submits the
 * activation, ignoring the result and error values.
 */
package app.advocacy.account.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FingerprintLoginCallback implements ICallBack<Void> {

    public final TranPassFragmentBase host;

    public FingerprintLoginCallback(TranPassFragmentBase host) {
        this.host = host;
    }

    @Override
    public void onResult(Void out, ErrorInfo error) {
        TranPassFragmentBase.fillSavedCode(host);

        host.submitActivation();
    }
}
