/*
 * Callback for the dialog shown after a successful cheque accept. Whatever result it receives, it
 * closes the activity that hosts the owning details fragment.
 */
package app.cheque.receive;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ChequeAcceptCallback implements ICallBack {
    public final ChequeDetailsFragment host;

    public ChequeAcceptCallback(ChequeDetailsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        String output = (String) result;

        host.host.finish();
    }
}
