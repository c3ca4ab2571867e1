/*
 * Renders a cheque transfer inquiry into the fragment's views. InquiryCallback calls
 * populateInquiry when the reply arrives. It stores the result on the host activity and records
 * whether the cheque is acceptable. It then writes each labelled field with localized digits and
 * appends one inflated row per holder to holderContainer. The acceptable flag later decides
 * whether InquiryResultFragment's next button may advance.
 */
package app.cheque.transfer;

import android.view.View;
import android.widget.LinearLayout;

import app.transfer.ui.BaseFragment;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutChqTransferInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqHolderTransferInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

public class InquiryResultBase extends BaseFragment {
    /**
     * Starts true, so the next button lets the user advance until a reply says the cheque is not
     * acceptable.
     */
    public boolean acceptable = true;
    public SpTextView descText, reasonText;
    public SpTextView statusText, sayadIdText, amountText, dueDateText, seriesText, bankText;
    public LinearLayout holderContainer;
    public ChequeGiveBackActivity host;
    public SpButton nextButton;

    /**
     * The host and every text view must already be bound, as InquiryResultFragment does before
     * sending the request, and inq.getResult() must be non-null; otherwise a NullPointerException
     * is thrown.
     */
    public static void populateInquiry(InquiryResultBase frg, OutChqTransferInquiry inq) {
        OutChqTransferInquiryInner result = inq.getResult();
        // Kept on the activity so later steps can read the inquiry after this fragment is
        // replaced.
        frg.host.inquiryResult = result;
        frg.acceptable = result.isAcceptable();


        //status
        frg.statusText.setText(AppHelper.getLocalizedString(frg.getContext(), "chq_status") + result.getChequeStatusString());
        //sayadId
        frg.sayadIdText.setText(AppHelper.getLocalizedString(frg.getContext(), "pck_sayad_id") + AppHelper.localizeNumbers(frg.getContext(), result.getSayadId()));
        //amount
        frg.amountText.setText(AppHelper.getLocalizedString(frg.getContext(), "pck_amount") + AppHelper.localizeNumbers(frg.getContext(), AppHelper.formatDecimal(result.getAmount().longValue()) + " ") + AppHelper.getLocalizedString(frg.getContext(), "irr"));
        //dueDate
        frg.dueDateText.setText(AppHelper.getLocalizedString(frg.getContext(), "pck_due_date") + AppHelper.localizeNumbers(frg.getContext(), result.getDueDate()));
        //seriesSerial
        frg.seriesText.setText(AppHelper.getLocalizedString(frg.getContext(), "pck_series_serial") + AppHelper.localizeNumbers(frg.getContext(), result.getSeriesNo()) + " / " + AppHelper.localizeNumbers(frg.getContext(), result.getSerialNo() + ""));
        //bankName
        String bankText = String.format(AppHelper.getLocalizedString(frg.getContext(), "chq_bank_branch"), AppHelper.localizeNumbers(frg.getContext(), result.getBankName()), AppHelper.localizeNumbers(frg.getContext(), result.getBranchCode()));
        frg.bankText.setText(bankText);
        //reason
        frg.reasonText.setText(AppHelper.getLocalizedString(frg.getContext(), "chq_behalf_desc") + result.getReasonString());
        //desc
        frg.descText.setText(AppHelper.getLocalizedString(frg.getContext(), "pck_desc") + result.getDescription());

        // Rows are appended in the order of the reply's holder list; while the fragment is
        // detached each holder is skipped rather than failing.
        for (OutChqHolderTransferInner account : inq.getResult().getHolders()) {
            LinearLayout container = frg.holderContainer;
            if (frg.getActivity() == null)
                continue;
            // Inflated without a parent, so the row's own root layout attributes are not applied
            // until addView gives it default parameters.
            View inflateLayout = frg.getActivity().getLayoutInflater().inflate(R.layout.layout_cheque_receiver, null);
            SpTextView name = inflateLayout.findViewById(R.id.txtName);
            SpTextView code = inflateLayout.findViewById(R.id.txtCode);
            SpTextView shahab = inflateLayout.findViewById(R.id.txtShahab);
            //name
            name.setText(AppHelper.getLocalizedString(frg.getContext(), "holder_name") + " " + account.getName());
            //code
            code.setText(AppHelper.getLocalizedString(frg.getContext(), "holder_code") + " " + AppHelper.localizeNumbers(frg.getContext(), account.getIdCode() + ""));
            //shahab
            shahab.setVisibility(View.GONE);

            // Inserting at getChildCount places the row after all existing children.
            container.addView(inflateLayout, container.getChildCount());
            inflateLayout.setOnClickListener(new HolderClickListener(frg));
        }
    }
}
