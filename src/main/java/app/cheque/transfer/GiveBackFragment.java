/*
 * Shows the cheque summary from the host's inquiry result and lets the user accept or reject the
 * give-back with a description. Both buttons first check that the description is filled in, then
 * call sendGiveBack with 1 to accept or 0 to reject. When the inquiry already carries a transfer
 * description it is shown and locked, and the reject button is hidden when the cheque has a single
 * holder.
 */
package app.cheque.transfer;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_chq_give_back_6_frg)
public class GiveBackFragment extends GiveBackFragmentBase {

    @AfterViews
    void initViews() {
        host = (ChequeGiveBackActivity) getActivity();
        OutChqTransferInquiryInner transferInquiryInner = host.inquiryResult;
        txtSayadId.setText(AppHelper.getLocalizedString(getContext(), "pck_sayad_id") + AppHelper.localizeNumbers(getContext(), transferInquiryInner.getSayadId()));
        // The amount is grouped by formatDecimal from its long value, a space is appended, the
        // digits are localized, and the currency label is added last.
        txtAmount.setText(AppHelper.getLocalizedString(getContext(), "pck_amount") + AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(transferInquiryInner.getAmount().longValue()) + " ") + AppHelper.getLocalizedString(getContext(), "irr"));
        txtDesc.setText(AppHelper.getLocalizedString(getContext(), "pck_desc") + transferInquiryInner.getDescription());
        txtDate.setText(AppHelper.getLocalizedString(getContext(), "pck_due_date") + AppHelper.localizeNumbers(getContext(), transferInquiryInner.getDueDate()));

        String desc = AppHelper.getLocalizedString(getContext(), "cheque_desc");
        tEdtDesc.setText(AppHelper.colorSpan(desc, 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        // A non-empty description from the inquiry is filled in and locked, so validateDescription
        // always passes in that case.
        if (!transferInquiryInner.getCurTransferDescription().equals("")) {
            edtDesc.setText(transferInquiryInner.getCurTransferDescription());
            edtDesc.setEnabled(false);
        }

        if (transferInquiryInner.getHolders().size() == 1)
            // hide reject button when there is only one holder
            reject.setVisibility(View.GONE);
    }

    @Click
    void reject() {
        if (validateDescription()) {
            // 0 is passed to setAcceptTransfer, marking the transfer as rejected.
            sendGiveBack(0);
        }
    }

    @Click
    void confirm() {
        if (validateDescription()) {
            // 1 is passed to setAcceptTransfer, marking the transfer as accepted.
            sendGiveBack(1);
        }
    }
}
