/*
 * Shows the result of an issuer inquiry on a cheque: status, sayadId, amount, due date, series and
 * serial, bank and branch, reason and description, followed by one row per receiver.
 * onInquiryLoaded is the reply callback; it either passes the result to showInquiry or reports the
 * error and returns the activity to the first page. The text views, container and activity must be
 * bound before a reply arrives, as ChqIssuerFragment does in onViewChanged.
 */
package i.b.a.e.i.t9.l.chqinquiry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.output.OutChqIssuerInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqIssuerInquiryInner;

import app.util.AppHelper;

public class ChqIssuerInquiryFragment extends BaseFragment {

    public LinearLayout container;
    public SpTextView statusText;
    public SpTextView sayadIdText;
    public SpTextView amountText;
    public SpTextView dueDateText;
    public SpTextView seriesText;
    public SpTextView bankText;
    public SpTextView reasonText;
    public SpTextView descText;
    public SpButton nextButton;
    public ChqInquiryActivity activity;

    public void onInquiryLoaded(OutChqIssuerInquiry inquiry, ErrorInfo info) {
        ProgressHelper.dismiss();
        if (info.hasException()) {
            ProgressHelper.onError();
            AlertTemplate.handleException(getContext(), info.exception);
            // After the error is reported, the flow starts over at account selection.
            activity.goToPage(0);
            return;
        }

        showInquiry(inquiry);
    }

    public final void showInquiry(OutChqIssuerInquiry chqInquiry) {
        OutChqIssuerInquiryInner result = chqInquiry.getResult();

        // Each line is a localized label joined directly to its value, with digits localized
        // wherever the value is numeric.
        statusText.setText(AppHelper.getLocalizedString(getContext(), "chq_status") + result.getChequeStatusString());
        sayadIdText.setText(AppHelper.getLocalizedString(getContext(), "pck_sayad_id") + AppHelper.localizeNumbers(getContext(), result.getSayadId()));
        // The amount is truncated to a long, formatted by formatDecimal, digit-localized, and
        // followed by the localized "irr" label.
        amountText.setText(AppHelper.getLocalizedString(getContext(), "pck_amount") + AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(result.getAmount().longValue()) + " ") + AppHelper.getLocalizedString(getContext(), "irr"));
        dueDateText.setText(AppHelper.getLocalizedString(getContext(), "pck_due_date") + AppHelper.localizeNumbers(getContext(), result.getDueDate()));
        seriesText.setText(AppHelper.getLocalizedString(getContext(), "pck_series_serial") + AppHelper.localizeNumbers(getContext(), result.getSeriesNo()) + " / " + AppHelper.localizeNumbers(getContext(), String.valueOf(result.getSerialNo())));
        // chq_bank_branch is used as a format string that takes the bank name first and the branch
        // code second.
        bankText.setText(String.format(AppHelper.getLocalizedString(getContext(), "chq_bank_branch"), AppHelper.localizeNumbers(getContext(), result.getBankName()), AppHelper.localizeNumbers(getContext(), result.getBranchCode())));
        reasonText.setText(AppHelper.getLocalizedString(getContext(), "chq_behalf_desc") + result.getReasonString());
        descText.setText(AppHelper.getLocalizedString(getContext(), "pck_desc") + result.getDescription());

        // Receiver rows are appended after whatever container already holds, and nothing here
        // removes earlier rows.
        for (ChqReceiversEntity receiversEntity : chqInquiry.getResult().getReceivers()) {
            ViewGroup container = this.container;
            if (getActivity() != null) {
                View buttonView = getActivity().getLayoutInflater().inflate(ir.lorvilor.www.meb_bank.R.layout.layout_cheque_receiver, null);
                SpTextView txtName = buttonView.findViewById(ir.lorvilor.www.meb_bank.R.id.txtName);
                SpTextView txtCode = buttonView.findViewById(ir.lorvilor.www.meb_bank.R.id.txtCode);
                SpTextView txtShahab = buttonView.findViewById(ir.lorvilor.www.meb_bank.R.id.txtShahab);

                txtName.setText(AppHelper.getLocalizedString(getContext(), "holder_name") + " " + receiversEntity.getName());
                txtCode.setText(AppHelper.getLocalizedString(getContext(), "holder_code") + " " + AppHelper.localizeNumbers(getContext(), String.valueOf(receiversEntity.getIdCode())));
                // The third field of each receiver row stays hidden on this page.
                txtShahab.setVisibility(View.GONE);

                container.addView(buttonView, container.getChildCount());
            }
        }
    }
}
