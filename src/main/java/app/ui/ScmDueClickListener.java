/*
 * Click handler for a reprint list row. It reads the transaction details stored as tags on the
 * clicked view and, for the ccscm kind, opens a credit payment receipt with them. Rows of any
 * other kind do nothing.
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.InpCcPaymentInvoice;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMobileTransHistScmInner;

public class ScmDueClickListener implements View.OnClickListener {
    public final ReprintListActivity screen;
    public final OutMobileTransHistScmInner item;

    public ScmDueClickListener(ReprintListActivity screen, OutMobileTransHistScmInner item) {
        this.screen = screen;
        this.item = item;

    }

    @Override
    public void onClick(View v) {
        // Every tag read here must be set on the view, since toString is called on each one.
        String type = v.getTag(R.id.kind).toString();
        String dateString = v.getTag(R.id.date).toString();
        String amountString = v.getTag(R.id.amount).toString();
        String from = v.getTag(R.id.from).toString();
        String to = v.getTag(R.id.to).toString();
        String bankCodeString = v.getTag(R.string.bank_tag).toString();
        String bankString = v.getTag(R.string.stackholder_tag).toString();
        String rrnString = v.getTag(R.string.rrn_tag).toString();
        String nowString = v.getTag(R.string.now_tag).toString();
        String descString = v.getTag(R.string.desc_tag).toString();
        // A due date ending in " 00:00" keeps only the part before that suffix, with its digits
        // localized.
        String visible = AppHelper.localizeNumbers(screen, item.getDueDate().replaceAll(" 00:00", ""));
        String showMessage = String.format(AppHelper.getLocalizedString(screen, "scm_dueDate"), visible);
        if (type.equals("ccscm")) {
            String caption = AppHelper.getLocalizedString(screen, "credit_payment_receipt");
            InpCcPaymentInvoice[] display = item.getInvoices();
            // The receipt is built from the tag values alone.
            AppHelper.showCreditPaymentReceipt(screen, dateString, nowString, amountString,
                    from, to, bankString, rrnString, true, false, false);

        }
    }
}
