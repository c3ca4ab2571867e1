/*
 * Writes a bill validation response into its BillPaymentFragment. The organization description
 * goes to the billname label and to billFrom, validated becomes true, and the transaction id
 * becomes billId. When amountText is bound, the amount is shown as a decimal in localized digits
 * followed by the localized word for rial.
 */
package app.transfer.ui;

import android.widget.TextView;

import app.util.AppHelper;

import app.common.ErrorInfo;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBillValidate;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BillValidateCallback implements ICallBack<OutBillValidate> {
    
    public final BillPaymentFragment owner;

    public BillValidateCallback(BillPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(OutBillValidate data, ErrorInfo error) {

        ((SpTextView) owner.rootView.findViewById(R.id.billname)).setText(data.getOrgDesc());
        owner.validated = true;

        owner.billFrom = data.getOrgDesc();
        TextView amountText = owner.amountText;
        // If the amount view is not bound, only the amount text is skipped; billFrom, validated
        // and billId are still set.
        if (amountText != null) {
            amountText.setText(AppHelper.localizeNumbers(owner.getContext(), AppHelper.formatDecimal(data.getAmt().doubleValue())) + " " + AppHelper.getLocalizedString(owner.getContext(), "rial"));
        }
        owner.billId = data.getTranId();
    }
}
