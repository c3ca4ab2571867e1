/*
 * Wraps a caller's callback for an OutBillPay result. After a successful payment, meaning a
 * non-null result and a non-null status with no exception, it clears BankApi's cache. It then
 * starts an account fetch and forwards the same result and status to the wrapped callback, if
 * there is one.
 */
package app.common.net;

import android.content.Context;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.OutBillPay;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public final class BillPayCallBack implements ICallBack {
    public final ICallBack callBack;
    public final Context context;

    public BillPayCallBack(Context context, ICallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void onResult(Object result, ErrorInfo status) {
        OutBillPay res = (OutBillPay) result;
        if (res != null && status != null && !status.hasException()) {
            BankApi.clearCache();
        }
        // This fetch runs whether or not the payment succeeded, and it passes no callback, so the
        // fetched accounts are not reported here.
        BankApi.getAccounts(this.context, FeatureType.DEFAULT, false, false, null);
        ICallBack iCallBack = this.callBack;
        if (iCallBack != null) {
            iCallBack.onResult(res, status);
        }
    }
}
