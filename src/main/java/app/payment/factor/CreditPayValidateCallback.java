/*
 * Handles the validation answer for a credit payment and fills the confirm screen of the owning
 * PaymentConfirmBase. On success the result and its transaction id are stored on the owner first.
 * The card, accounts, name, amount, due date and invoice rows are then shown only if the fragment
 * is still added. On failure a connection-error alert is shown, and its retry calls updateView
 * again through CreditPayReloadCallback.
 */
package app.payment.factor;

import android.view.View;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import app.common.JalaliDate;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.InpCcPaymentInvoice;
import ir.lorvilor.www.meb_bank.model.output.OutValidateCreditPay;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CreditPayValidateCallback implements ICallBack {
    public final PaymentConfirmBase owner;

    public CreditPayValidateCallback(PaymentConfirmBase owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object value, ErrorInfo info) {
        OutValidateCreditPay result = (OutValidateCreditPay) value;
        ProgressHelper.hide();
        if (!info.hasException()) {
            // These two assignments happen before the isAdded check, so the payment carries the
            // tranId whether or not the views below get filled.
            owner.validateResult = result;
            owner.payment.setTranId(result.getTranId());
            // Views are touched only while the fragment is added, since getContext() and the
            // layout inflater need an attached fragment.
            if (owner.isAdded()) {
                owner.dataCard.setVisibility(View.VISIBLE);
                owner.sourceView.setText(AppHelper.getLocalizedString(owner.getContext(), "loan_source") + " " + AppHelper.localizeNumbers(owner.getContext(), owner.parentActivity.distributor.getAccountno()));
                owner.loanView.setText(AppHelper.getLocalizedString(owner.getContext(), "to_account") + " " + AppHelper.localizeNumbers(owner.getContext(), owner.validateResult.getAccount()));
                String title = String.format(AppHelper.getLocalizedString(owner.getContext(), "scm_toName"), owner.validateResult.getTitle());
                owner.loanNameView.setText(title);

                // The amount shown comes from the request, not from the validation result.
                double amount = owner.payment.getAmount();
                owner.amountView.setText(AppHelper.getLocalizedString(owner.getContext(), "loan_amount") + " " + AppHelper.localizeNumbers(owner.getContext(), AppHelper.formatDecimal(amount)) + " " + AppHelper.getLocalizedString(owner.getContext(), "irr"));

                JalaliDate date = new JalaliDate(owner.payment.getDueDate());
                String dueDate;
                // Direction rtl shows the Jalali parts and any other direction the Gregorian ones.
                // The parts are not zero-padded, so month 3 and day 5 read as Y/3/5.
                if (AppHelper.getDirection().equals("rtl"))
                    dueDate = "" + date.jalaliYear + "/" + date.jalaliMonth + "/" + date.jalaliDay;
                else
                    dueDate = "" + date.gregorianYear + "/" + date.gregorianMonth + "/" + date.gregorianDay;
                dueDate = String.format(AppHelper.getLocalizedString(owner.getContext(), "scm_dueDate"), AppHelper.localizeNumbers(owner.getContext(), dueDate));
                owner.dueDateView.setText(dueDate);
                owner.transferView.setText(AppHelper.getLocalizedString(owner.getContext(), "scm_do_pay"));

                // Each invoice gets its own inflated row, appended to invoiceContainer. The
                // container is not cleared here, so rows already in it stay.
                if (owner.payment.getInvoices() != null && owner.payment.getInvoices().length > 0) {
                    for (InpCcPaymentInvoice invoice : owner.payment.getInvoices()) {
                        Double amountInvoice = invoice.getAmount();
                        String serial = invoice.getSerialNo();
                        LinearLayout container = owner.invoiceContainer;
                        View v = owner.getLayoutInflater().inflate(R.layout.layout_cnf_invoice, null);
                        SpTextView amountView = (SpTextView) v.findViewById(R.id.amount);
                        amountView.setText(AppHelper.localizeNumbers(owner.getContext(), AppHelper.formatDecimal(amountInvoice)));
                        SpTextView serialView = (SpTextView) v.findViewById(R.id.serialId);
                        serialView.setText(AppHelper.localizeNumbers(owner.getContext(), serial));
                        container.addView(v);
                    }
                }
            }
        } else {
            // The retry callback wraps this callback so that it can reach the same owner.
            AlertTemplate.showConnectionError(owner.getContext(), new CreditPayReloadCallback(this),info.getErrorMessage());
        }
    }
}
