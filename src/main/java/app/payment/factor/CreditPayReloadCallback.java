/*
 * Retry handler given to the connection-error alert. Whatever the alert returns, it re-runs
 * PaymentConfirmBase.updateView, with argument 0, on the confirm fragment that owns the validate
 * callback.
 */
package app.payment.factor;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CreditPayReloadCallback implements ICallBack {
    public final CreditPayValidateCallback owner;

    public CreditPayReloadCallback(CreditPayValidateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object value, ErrorInfo info) {
        String action = (String) value;
        PaymentConfirmBase.updateView(owner.owner, 0);
    }
}
