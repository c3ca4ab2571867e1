/*
 * Shows a non-cancelable dialog listing the amounts of one credit card detail record, each
 * formatted, given localized digits and followed by the localized "irr" unit. The constructor only
 * stores the record and a mode, which onCreate reads later. onCreate picks an RTL or LTR layout,
 * binds the views and fills every amount field. Mode 2 shows the installments row and any other
 * mode hides it. The close button is the only way to leave the dialog.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCreditCardDetailInner;

public class CreditDetailDialog extends Dialog implements android.view.View.OnClickListener {

    public Context context;
    public SpTextView titleText;
    public LinearLayout balanceLayout;
    public LinearLayout currentInstallmentsLayout;
    public SpTextView balanceText;
    public SpTextView currentBenefitText;
    public SpTextView breathingText;
    public SpTextView lastBillOutstandingText;
    public SpTextView currentText;
    public SpTextView totalText;
    public SpTextView currentInstallmentsText;
    public Button closeButton;
    public OutCreditCardDetailInner creditDetail;
    /**
     * 2 selects the last-bill view with the installments row; any other value gives the total-bill
     * view.
     */
    public int mode;

    public CreditDetailDialog(Context context, OutCreditCardDetailInner creditDetail, int mode) {
        super(context);
        this.context = context;
        this.creditDetail = creditDetail;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Only the close button registers this listener, so any click that arrives here closes the
        // dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // AppHelper.getDirection() must not return null, since equals is called on its result; any
        // value other than "rtl" gets the LTR layout.
        if (AppHelper.getDirection().equals("rtl"))
            setContentView(R.layout.dialog_credit_detail);
        else
            setContentView(R.layout.dialog_credit_detail_ltr);

        titleText = findViewById(R.id.txtTitle);

        balanceLayout = findViewById(R.id.ll_balance);
        currentInstallmentsLayout = findViewById(R.id.ll_current_installments);

        balanceText = findViewById(R.id.txt_balance);
        currentBenefitText = findViewById(R.id.txt_cur_acc_benefit);
        breathingText = findViewById(R.id.txt_breathing);
        lastBillOutstandingText = findViewById(R.id.txt_last_bill_outstanding);
        currentText = findViewById(R.id.txt_current);
        totalText = findViewById(R.id.txt_total);
        currentInstallmentsText = findViewById(R.id.txt_current_installments);

        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        // In mode 2 the balance row is hidden and the installments row shows the loan outstanding.
        // Otherwise only the installments row is hidden, and the balance row keeps whatever
        // visibility the layout gives it.
        if (mode == 2) {
            balanceLayout.setVisibility(View.GONE);
            currentInstallmentsLayout.setVisibility(View.VISIBLE);

            currentInstallmentsText.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(creditDetail.getLoanOutstanding())) + " " + AppHelper.getLocalizedString(getContext(), "irr"));

            titleText.setText(AppHelper.getLocalizedString(context, "credit_dialog_last_bill"));

        } else {
            titleText.setText(AppHelper.getLocalizedString(context, "credit_dialog_total_bill"));
            currentInstallmentsLayout.setVisibility(View.GONE);
        }

        // These rows are filled in every mode, including a row hidden above; in mode 2 the balance
        // and installments texts both come from getLoanOutstanding().
        balanceText.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(creditDetail.getLoanOutstanding())) + " " + AppHelper.getLocalizedString(getContext(), "irr"));
        currentBenefitText.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(creditDetail.getCurrentStatementInterest())) + " " + AppHelper.getLocalizedString(getContext(), "irr"));
        breathingText.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(creditDetail.getPenalInterest())) + " " + AppHelper.getLocalizedString(getContext(), "irr"));
        lastBillOutstandingText.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(creditDetail.getLastStatementPurchase())) + " " + AppHelper.getLocalizedString(getContext(), "irr"));
        currentText.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(creditDetail.getCurrentStatementPurchase())) + " " + AppHelper.getLocalizedString(getContext(), "irr"));
        totalText.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(creditDetail.getTotalOutstanding())) + " " + AppHelper.getLocalizedString(getContext(), "irr"));

        // With cancel disabled, neither the back press nor a touch outside closes the dialog,
        // which leaves the close button.
        setCancelable(false);
    }
}
