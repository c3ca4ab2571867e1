/*
 * Post-processing for a transfer result. On success it clears the BankApi caches, then always
 * starts a fresh account load, and finally forwards the transfer result to the delegate.
 */
package app.common.net;

import android.content.Context;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.OutTransfer;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * After a transfer completes, clears caches on success and refreshes accounts.
 */
public final class TransferCallback implements ICallBack {

    public final Context context;
    public final ICallBack delegate;

    public TransferCallback(Context ctx, ICallBack delegate) {
        this.context = ctx;
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutTransfer out = (OutTransfer) obj;

        // Success needs a non-null result and a non-null ErrorInfo that holds no exception.
        if (out != null && errorInfo != null && !errorInfo.hasException()) {
            BankApi.clearCache();
        }

        // The refresh runs after failures too. It has a null callback, so the delegate is called
        // without waiting for the refresh.
        BankApi.getAccounts(this.context, FeatureType.DEFAULT, false, false, null);

        if (this.delegate != null) {
            this.delegate.onResult(out, errorInfo);
        }
    }
}
