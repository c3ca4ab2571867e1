/*
 * Wraps a caller's callback for an OutC2c transfer result. On success, meaning a non-null result
 * and a non-null status with no exception, it clears BankApi's cache. It then requests accounts
 * and hands the wrapped callback and the result to a C2cCallback, so the caller is answered
 * through that fetch. Otherwise the result and status go straight to the wrapped callback.
 */
package app.common.net;

import android.content.Context;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.OutC2c;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public final class C2cResultCallBack implements ICallBack {
    public final ICallBack callBack;
    public final Context context;

    public C2cResultCallBack(Context context, ICallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void onResult(Object result, ErrorInfo status) {
        OutC2c res = (OutC2c) result;
        if (res != null && status != null && !status.hasException()) {
            BankApi.clearCache();
            Context context = this.context;
            FeatureType featureType = FeatureType.DEFAULT;
            ICallBack iCallBack = this.callBack;
            // Unlike the bill payment wrapper, this fetch passes true for both flags and a
            // callback that carries the transfer result.
            BankApi.getAccounts(context, featureType, true, true, new C2cCallback(iCallBack, res));
            // Returning here keeps the direct forward below from also firing on success.
            return;
        }
        ICallBack iCallBack2 = this.callBack;
        if (iCallBack2 != null) {
            iCallBack2.onResult(res, status);
        }
    }
}
