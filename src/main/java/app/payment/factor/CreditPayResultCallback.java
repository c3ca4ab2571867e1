/*
 * Handles the payment response. It hides the progress indicator, then on success logs the
 * transaction id and saves and prints the receipt through PaymentConfirmBase; otherwise it shows
 * the exception held in ErrorInfo.
 */
package app.payment.factor;

import android.util.Log;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutCcPayment;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CreditPayResultCallback implements ICallBack {
    public final PaymentConfirmBase owner;

    public CreditPayResultCallback(PaymentConfirmBase owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object value, ErrorInfo info) {
        OutCcPayment result = (OutCcPayment) value;
        ProgressHelper.hide();
        // result is only read when info reports no exception.
        if (!info.hasException()) {
            Log.i("MGM", "tranId:" + result.getTranid());
            PaymentConfirmBase.saveAndPrintReceipt(owner, result);
        } else {
            AlertTemplate.handleException(owner.getContext(), info.exception);
        }
    }
}
