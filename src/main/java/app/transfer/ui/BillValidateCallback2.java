/*
 * Turns a bill-validation reply into a bill start on BillPaymentActivity. The reply is cast to
 * OutBillValidate, and startBill receives three values: the localized transaction id, the amount
 * formatted and followed by the localized irr label, and the getOrgDesc value. All localization
 * uses the context of the owner's fragment.
 */
package app.transfer.ui;

import app.util.AppHelper;
import app.common.ErrorInfo;
import app.ui.BillPaymentActivity;

import ir.lorvilor.www.meb_bank.model.output.OutBillValidate;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BillValidateCallback2 implements ICallBack {
    public final BillValidateHost owner;
    public final BillPaymentActivity host;

    public BillValidateCallback2(BillValidateHost billValidateHost, BillPaymentActivity billPaymentActivity) {
        this.owner = billValidateHost;
        this.host = billPaymentActivity;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutBillValidate outBillValidate = (OutBillValidate) obj;
        this.host.startBill(AppHelper.localizeNumbers(this.owner.fragment.getContext(), outBillValidate.getTranId()), AppHelper.localizeNumbers(this.owner.fragment.getContext(), AppHelper.formatAmount(outBillValidate.getAmt())) + " " + AppHelper.getLocalizedString(this.owner.fragment.getContext(), "irr"), outBillValidate.getOrgDesc());
    }
}
