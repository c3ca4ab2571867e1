/*
 * Opens a receipt for a tapped transaction row, choosing the receipt type by the kind stored in
 * the view's tags. Bills, card transfers and satna, paya or internal transfers are shown at once
 * from the tag values. Pol rows first query the server with the item's reference and pass the
 * reply to ReprintListActivity.onPolInquiryResult. Kinds not listed do nothing.
 */
package app.ui;

import android.view.View;

import app.common.AlertTemplate;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMobileTransHistInner;

import java.util.Objects;

public class TransactionItemClick implements View.OnClickListener {
    public final OutMobileTransHistInner item;
    public final ReprintListActivity owner;
    public TransactionItemClick(ReprintListActivity owner, OutMobileTransHistInner item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v_) {

        // Each tag is read as text, and a missing tag reads as null.
        String kind = Objects.toString(v_.getTag(R.id.kind), null);
        String date = Objects.toString(v_.getTag(R.id.date), null);
        String price = Objects.toString(v_.getTag(R.id.amount), null);
        String from = Objects.toString(v_.getTag(R.id.from), null);
        String to = Objects.toString(v_.getTag(R.id.to), null);
        String bank = Objects.toString(v_.getTag(R.string.bank_tag), null);
        String sheba = Objects.toString(v_.getTag(R.string.stackholder_tag), null);
        String rrn = Objects.toString(v_.getTag(R.string.rrn_tag), null);
        String now = Objects.toString(v_.getTag(R.string.now_tag), null);

        // Stays empty unless the trimmed to tag contains a comma or a space; both splits run on
        // the whole value, and the space split runs last and wins. Example: 12345,67 gives 12345,
        // and 12 34,5 gives 12.
        String billId = "";

        if ("bill".equals(kind)) {
            if (to != null) {
                to = to.trim();

                if (to.contains(",")) {
                    String[] parts = to.split(",");
                    billId = parts[0];
                }

                if (to.contains(" ")) {
                    String[] parts = to.split(" ");
                    billId = parts[0];
                }
            }
            AppHelper.showBillReceipt(owner, date, now, sheba, billId, rrn, Integer.parseInt(price), from, true, false);
        }

        else if ("cardTran".equals(kind)) {
            // The stakeholder line is the sheba tag followed by the bank tag in parentheses, for
            // example X (Y).
            AppHelper.showC2CReceipt(owner, date, now, price, from, to, sheba + " (" + bank + ")", rrn, item.getPayId(), "", true, false, false);
        }

        else if ("pol".equals(kind)) {
            String reference = item.getReference();
            // Without a reference, no request is made and a localized error is shown. With one,
            // the progress display appears before the asynchronous inquiry starts.
            if (reference != null && !reference.isEmpty()) {
                ProgressHelper.showProgress(owner);
                BankApi.polInquiry(owner, reference, (result, cr) -> owner.onPolInquiryResult(reference, item, result, cr));
            } else {
                AlertTemplate.handleException(owner, new Exception(AppHelper.getLocalizedString(owner, "pol_inquiry_missing_reference")));
            }
        }

        else if ("satna".equals(kind) ||
                "paya".equals(kind) ||
                "internal".equals(kind)) {

            // Both titles start empty, and kind here is one of the three literals matched above,
            // so exactly one of the blocks below sets them.
            String title = "";
            String toTitle = "";

            if (kind.equals("satna")) {
                title = AppHelper.getLocalizedString(owner, "satna_reprint");
                toTitle = AppHelper.getLocalizedString(owner, "to_sheba");
            }

            if (kind.equals("paya")) {
                title = AppHelper.getLocalizedString(owner, "paya_reprint");
                toTitle = AppHelper.getLocalizedString(owner, "to_sheba");
            }

            if (kind.equals("internal")) {
                title = AppHelper.getLocalizedString(owner, "internal_reprint");
                toTitle = AppHelper.getLocalizedString(owner, "to_acc_no");
                // Only internal transfers pass the destination through AppHelper.formatDateSlashes
                // before display.
                to = AppHelper.formatDateSlashes(to);
            }

            AppHelper.showTransferReceiptSimple(owner, date, now, title, price, from, toTitle, to, sheba, rrn, bank, "", true, false, false, kind, item.getPayId());

        }

    }

}
