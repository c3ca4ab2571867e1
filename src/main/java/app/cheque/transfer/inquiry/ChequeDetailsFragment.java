/*
 * Shared base for the details page: it holds the views a subclass binds and the acceptable flag,
 * and populateDetails writes one inquiry result into them. Each text is a localized label looked
 * up by key, followed by the value, with digits passed through AppHelper.localizeNumbers. Each
 * holder in the result becomes an inflated row appended to container.
 */
package app.cheque.transfer.inquiry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.transfer.ui.BaseFragment;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutChqTransferInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqHolderTransferInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

public class ChequeDetailsFragment extends BaseFragment {

    public LansaNexActivity activity;
    /**
     * Stays true until a result arrives; the next button in CaltaBexFragment checks it.
     */
    public boolean acceptable = true;

    public LinearLayout container;
    public SpTextView statusText, sayadIdText, amountText, dueDateText, seriesText,
            bankNameText, reasonText, descText;
    public SpButton nextButton;


    /**
     * Needs every view field bound and a result present; TransferInquiryCallback calls it only
     * while the fragment still has a view. acceptable is overwritten first, and the next button in
     * CaltaBexFragment reads it.
     */
    public static void populateDetails(ChequeDetailsFragment fragment, OutChqTransferInquiry out) {
        OutChqTransferInquiryInner result = out.getResult();
        fragment.acceptable = result.isAcceptable();
        fragment. statusText.setText(AppHelper.getLocalizedString(fragment.getContext(), "chq_status") + result.getChequeStatusString());
        fragment. sayadIdText.setText(AppHelper.getLocalizedString(fragment.getContext(), "pck_sayad_id") + AppHelper.localizeNumbers(fragment.getContext(), result.getSayadId()));
        // The amount is formatted by formatDecimal, gets a trailing space before its digits are
        // localized, and is followed by the localized "irr" label.
        fragment. amountText.setText(AppHelper.getLocalizedString(fragment.getContext(), "pck_amount") + AppHelper.localizeNumbers(fragment.getContext(), AppHelper.formatDecimal(result.getAmount()) + " ") + AppHelper.getLocalizedString(fragment.getContext(), "irr"));
        fragment. dueDateText.setText(AppHelper.getLocalizedString(fragment.getContext(), "pck_due_date" )+ AppHelper.localizeNumbers(fragment.getContext(), result.getDueDate()));
        fragment. seriesText.setText(AppHelper.getLocalizedString(fragment.getContext(), "pck_series_serial") + AppHelper.localizeNumbers(fragment.getContext(), result.getSeriesNo()) + " / " + AppHelper.localizeNumbers(fragment.getContext(), result.getSerialNo() + ""));
        // chq_bank_branch is used as a format template: the bank name fills its first placeholder
        // and the branch code the second.
        String bankNameInfo = String.format(AppHelper.getLocalizedString(fragment.getContext(), "chq_bank_branch"), AppHelper.localizeNumbers(fragment.getContext(), result.getBankName()), AppHelper.localizeNumbers(fragment.getContext(), result.getBranchCode()));
        fragment. bankNameText.setText(bankNameInfo);
        fragment. reasonText.setText(AppHelper.getLocalizedString(fragment.getContext(), "chq_behalf_desc") + result.getReasonString());
        fragment. descText.setText(AppHelper.getLocalizedString(fragment.getContext(), "pck_desc") + result.getDescription());

        // Rows are only appended, never cleared, so a second call on the same view adds another
        // full set of holder rows.
        for (OutChqHolderTransferInner holder : out.getResult().getHolders()) {
            ViewGroup vg = fragment. container;
            // With no attached activity there is no inflater, so every holder is skipped while the
            // texts above stay set.
            if (fragment.getActivity() == null)
                continue;
            View ibanView = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_cheque_receiver, null);

            TextView txtName = (SpTextView) ibanView.findViewById(R.id.txtName);
            TextView txtCode = (SpTextView) ibanView.findViewById(R.id.txtCode);
            TextView txtShahab = (SpTextView) ibanView.findViewById(R.id.txtShahab);

            txtName.setText(AppHelper.getLocalizedString(fragment.getContext(), "holder_name")  + " " + holder.getName());
            txtCode.setText(AppHelper.getLocalizedString(fragment.getContext(), "holder_code")  + " " + AppHelper.localizeNumbers(fragment.getContext(), holder.getIdCode() + ""));
            txtShahab.setVisibility(View.GONE);

            // Using the child count as the index appends after existing children: with two rows
            // present, the new one goes in at index 2.
            vg.addView(ibanView, vg.getChildCount());

            ibanView.setOnClickListener(new HolderClickListener(fragment));
        }
    }
}
