/*
 * Once the call it is waiting on finishes, whether or not it reports an error, it restores the
 * fragment's saved code and submits the transaction password again.
 */
package app.transfer.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ReloadCallback implements ICallBack<Void> {
    public final TransactionPasswordFragment owner;

    public ReloadCallback(TransactionPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Void result, ErrorInfo error) {
        TransactionPasswordFragment.restoreSavedCode(owner);
        owner.submitPassword();
    }
}
