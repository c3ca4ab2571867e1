/*
 * Fills the cheque details screen from a transfer inquiry result: showInquiry stores the inquiry
 * on the presenter, records whether it is acceptable, writes each labelled value into the bound
 * text views and appends one receiver card per holder to receiverContainer. It needs the views and
 * presenter already set, which the subclass does in onViewChanged before sending the inquiry
 * request whose callback calls it.
 */
package app.cheque.transfer2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.transfer.ui.BaseFragment;

import app.caltabex.CaltaBexView;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutChqTransferInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqHolderTransferInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

/**
 * This fragment shows full details of a Cheque.
 */
public class LansaNexBaseFragment extends BaseFragment {

    public LinearLayout receiverContainer;

    public SpTextView statusText;

    public SpTextView sayadIdText;

    public SpTextView amountText;

    public SpTextView dueDateText;

    public SpTextView seriesSerialText;

    public SpTextView bankNameText;

    public SpTextView reasonText;

    public SpTextView descText;

    public SpButton nextButton;

    public CaltaBexView presenter;

    /**
     * Starts true and is overwritten by showInquiry, so the next button advances even before a
     * result arrives.
     */
    public boolean acceptable = true;

    public static void showInquiry(LansaNexBaseFragment instance, OutChqTransferInquiry data) {
        OutChqTransferInquiryInner inquiry = data.getResult();
        // Stored on the presenter so later steps can read it; the signer step takes its customer
        // info from this inquiry.
        instance.presenter.setInquiry(inquiry);
        instance.acceptable = inquiry.isAcceptable();

        // Every line is a localized label followed by its value, with digits converted by
        // localizeNumbers.
        instance.statusText.setText(AppHelper.getLocalizedString(instance.getContext(), "chq_status") + inquiry.getChequeStatusString());
        instance.sayadIdText.setText(AppHelper.getLocalizedString(instance.getContext(), "pck_sayad_id") + AppHelper.localizeNumbers(instance.getContext(), inquiry.getSayadId()));
        // The amount is truncated to a long, formatted with formatDecimal, localized together with
        // a trailing space and followed by the localized irr label.
        instance.amountText.setText(AppHelper.getLocalizedString(instance.getContext(), "pck_amount")
                + AppHelper.localizeNumbers(instance.getContext(), AppHelper.formatDecimal(inquiry.getAmount().longValue()) + " ")
                + AppHelper.getLocalizedString(instance.getContext(), "irr"));

        instance.dueDateText.setText(AppHelper.getLocalizedString(instance.getContext(), "pck_due_date") + AppHelper.localizeNumbers(instance.getContext(), inquiry.getDueDate()));
        // Series number and serial number are localized separately and joined by " / ".
        instance.seriesSerialText.setText(AppHelper.getLocalizedString(instance.getContext(), "pck_series_serial") + AppHelper.localizeNumbers(instance.getContext(), inquiry.getSeriesNo()) + " / " + AppHelper.localizeNumbers(instance.getContext(), String.valueOf(inquiry.getSerialNo())));

        // The chq_bank_branch string serves as a format template that receives the bank name and
        // branch code, both localized.
        String tmp = String.format(AppHelper.getLocalizedString(instance.getContext(), "chq_bank_branch"), AppHelper.localizeNumbers(instance.getContext(), inquiry.getBankName()), AppHelper.localizeNumbers(instance.getContext(), inquiry.getBranchCode()));
        instance.bankNameText.setText(tmp);
        instance.reasonText.setText(AppHelper.getLocalizedString(instance.getContext(), "chq_behalf_desc") + inquiry.getReasonString());
        instance.descText.setText(AppHelper.getLocalizedString(instance.getContext(), "pck_desc") + inquiry.getDescription());


        //add receivers
        for (OutChqHolderTransferInner transferInner : data.getResult().getHolders()) {
            @SuppressWarnings("ConstantConditions")
            ViewGroup container = instance.receiverContainer;

            // Check if Activity is Null
            if(instance.getActivity()==null) {
                continue;
            }

            View cardView = instance.getActivity().getLayoutInflater().inflate(R.layout.layout_cheque_receiver, null);

            TextView txtName = (SpTextView) cardView.findViewById(R.id.txtName);
            TextView txtCode = (SpTextView) cardView.findViewById(R.id.txtCode);
            TextView txtShahab = (SpTextView) cardView.findViewById(R.id.txtShahab);

            txtName.setText(AppHelper.getLocalizedString(instance.getContext(), "holder_name") + " " + transferInner.getName());
            txtCode.setText(AppHelper.getLocalizedString(instance.getContext(), "holder_code") + " " + AppHelper.localizeNumbers(instance.getContext(), String.valueOf(transferInner.getIdCode())));
            txtShahab.setVisibility(View.GONE);

            container.addView(cardView, container.getChildCount());

            cardView.setOnClickListener(new ReceiverClickListener(instance));
        }
    }
}
