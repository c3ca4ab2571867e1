/*
 * Forwards a beneficiary result to the delegate and, on success, stores it in
 * BankApi.beneficiaryCache under benefId through a SaveBenefRunnable on a new thread.
 */
package app.common.net;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public final class BenefCallback implements ICallBack {

    public final String benefId;
    public final ICallBack delegate;
    public final boolean silent;

    public BenefCallback(String benefId, ICallBack delegate, boolean silent) {
        this.benefId = benefId;
        this.delegate = delegate;
        this.silent = silent;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutBenef r = (OutBenef) obj;

        // on success, save into the cache on a background thread
        if (r != null && errorInfo != null && !errorInfo.hasException()) {
            // Saving needs a non-null ErrorInfo that holds no exception, so a null ErrorInfo skips
            // the cache. The save is asynchronous, so the delegate may run before the entry is
            // stored.
            new Thread(new SaveBenefRunnable(this, r)).start();
        }

        // Forwarding happens on failure as well as success, unless silent is set.
        if (this.delegate != null && !this.silent) {
            this.delegate.onResult(r, errorInfo);
        }
    }
}
