package app.transfer.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Callback that ignores both its result and errorInfo. It prefills the transaction password on the
 * BillPayFragment, then submits the bill payment.
 */
public class VoidCallBack implements ICallBack<Void> {
    public final BillPayFragment off;

    public VoidCallBack(BillPayFragment fragment) {
        this.off = fragment;
    }

    @Override
    public void onResult(Void result, ErrorInfo errorInfo) {
        BillPayFragment.prefillTranPass(this.off);
        this.off.submitBillPay();
    }
}
