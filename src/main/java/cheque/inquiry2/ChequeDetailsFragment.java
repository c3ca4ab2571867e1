/*
 * Base class for the issuer-inquiry result screen. It holds the view fields that a subclass binds
 * and a static method that fills them from an OutChqIssuerInquiry reply. populateDetails writes
 * each detail as a localized label followed by its value, with digits localized. It then appends
 * one inflated row to resultContainer for each entry in the result's receivers list. Because it
 * reads the fields directly, it must run only after binding; host is the activity that step
 * changes are sent to.
 */
package cheque.inquiry2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.output.OutChqIssuerInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqIssuerInquiryInner;

import java.util.List;

public class ChequeDetailsFragment extends BaseFragment {

    public LinearLayout resultContainer;
    public LansaNexActivity host;

    public SpTextView statusText, sayadIdText, amountText, dueDateText, seriesText;
    public SpTextView bankNameText, reasonText, descText;
    public SpButton nextButton;

    /**
     * Starts true, so the next button advances unless something clears this flag.
     */
    public boolean acceptable = true;

    /**
     * Call only after the view fields are bound; out.getResult() is dereferenced without a check,
     * so it must be non-null.
     */
    public static void populateDetails(final ChequeDetailsFragment t, OutChqIssuerInquiry out) {
        OutChqIssuerInquiryInner result = out.getResult();

        // populate
        t.statusText.setText(AppHelper.getLocalizedString(t.getContext(), "chq_status") + result.getChequeStatusString());
        t.sayadIdText.setText(AppHelper.getLocalizedString(t.getContext(), "pck_sayad_id") + AppHelper.localizeNumbers(t.getContext(), result.getSayadId()));
        // The amount is truncated to a long, grouped by formatDecimal and given a trailing space,
        // all digit-localized, and then the irr label is appended.
        t.amountText.setText(AppHelper.getLocalizedString(t.getContext(), "pck_amount") +
                AppHelper.localizeNumbers(t.getContext(), AppHelper.formatDecimal(result.getAmount().longValue()) + " ") + AppHelper.getLocalizedString(t.getContext(), "irr"));
        t.dueDateText.setText(AppHelper.getLocalizedString(t.getContext(), "pck_due_date") + AppHelper.localizeNumbers(t.getContext(), result.getDueDate()));
        // Joins the two as "series / serial"; concatenating the serial with an empty string turns
        // it into a string first.
        t.seriesText.setText(AppHelper.getLocalizedString(t.getContext(), "pck_series_serial") +
                AppHelper.localizeNumbers(t.getContext(), result.getSeriesNo()) + " / " + AppHelper.localizeNumbers(t.getContext(), result.getSerialNo() + ""));
        // The localized chq_bank_branch text is a format pattern that takes the bank name and the
        // branch code as its two arguments.
        String bankBranch = String.format(AppHelper.getLocalizedString(t.getContext(), "chq_bank_branch"),
                AppHelper.localizeNumbers(t.getContext(), result.getBankName()), AppHelper.localizeNumbers(t.getContext(), result.getBranchCode()));
        t.bankNameText.setText(bankBranch);
        t.reasonText.setText(AppHelper.getLocalizedString(t.getContext(), "chq_behalf_desc") + result.getReasonString());
        t.descText.setText(AppHelper.getLocalizedString( t.getContext(), "pck_desc") + result.getDescription());

        // receivers
        List<ChqReceiversEntity> receivers = out.getResult().getReceivers();

        // Rows are only appended and never removed, so a second call on the same view lists each
        // receiver twice; an empty list adds nothing and a null list throws.
        for (ChqReceiversEntity r : receivers) {
            ViewGroup container = t.resultContainer;
            // Without an activity there is no inflater, so each receiver is skipped.
            if (t.getActivity() == null)
                continue;

            LayoutInflater li = t.getActivity().getLayoutInflater();
            // Inflated with no parent; addView below attaches it to the container.
            View itemView = li.inflate(R.layout.layout_cheque_receiver, null);
            TextView txtName = (SpTextView) itemView.findViewById(R.id.txtName);
            TextView txtCode = (SpTextView) itemView.findViewById(R.id.txtCode);
            TextView txtShahab = (SpTextView) itemView.findViewById(R.id.txtShahab);
            txtName.setText(AppHelper.getLocalizedString(t.getContext(), "holder_name") + " " + r.getName());
            txtCode.setText(AppHelper.getLocalizedString(t.getContext(), "holder_code") + " " + AppHelper.localizeNumbers(t.getContext(), r.getIdCode() + ""));
            // The third field of the row is not used for receivers.
            txtShahab.setVisibility(View.GONE);

            // Inserting at getChildCount() appends after the existing children, so rows keep the
            // order of the list.
            container.addView(itemView, container.getChildCount());
            itemView.setOnClickListener(new ReceiverClickListener(t));
        }
    }
}
