/*
 * Fills a cheque confirm screen from an inquiry response. populateInquiry copies the acceptable
 * flag and each cheque field into prepared text views, each prefixed with a localized label. It
 * then inflates one row per holder and one per signer into the container. The view fields and the
 * container must be bound before it runs; ConfirmInquiryCallback calls it only while the fragment
 * still has a view.
 */
package cheque.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutChqConfirmInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqHolderConfirmInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqSignerInquiryInner;

public class ChequeConfirmFragment extends BaseFragment {

    /**
     * The hosting activity, used by callbacks to switch pages.
     */
    public ChequeHolderActivity host;

    public SpButton actionButton;

    public SpTextView amountView;
    public SpTextView bankBranchView;
    public SpTextView descriptionView;
    public SpTextView dueDateView;
    public SpTextView reasonView;
    public SpTextView sayadIdView;
    public SpTextView seriesView;
    public SpTextView statusView;

    public LinearLayout container;


    /**
     * Stays true until an inquiry response overrides it from isAcceptable().
     */
    public boolean acceptable = true;

    /**
     * Static, so the fragment is passed explicitly by whichever callback holds it.
     */
    public static void populateInquiry(ChequeConfirmFragment chequeConfirmFragment,
                                       OutChqConfirmInquiry outChqConfirmInquiry) {


        final OutChqConfirmInquiryInner result = outChqConfirmInquiry.getResult();


        chequeConfirmFragment.acceptable = result.isAcceptable();
        chequeConfirmFragment.statusView.setText(
                "" + AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "chq_status") +
                        result.getChequeStatusString());
        chequeConfirmFragment.sayadIdView.setText(
                "" + AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "pck_sayad_id") +
                        AppHelper.localizeNumbers(chequeConfirmFragment.getContext(), result.getSayadId()));

        // The localized "pck_amount" label is followed by the digit-localized grouped amount plus
        // a space, and then the localized "irr" label, which gets no digit localization.
        chequeConfirmFragment.amountView.setText(
                "" + AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "pck_amount") +
                        AppHelper.localizeNumbers(chequeConfirmFragment.getContext(),
                                AppHelper.formatDecimal(result.getAmount().longValue()) + " ") +
                        AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "irr"));

        chequeConfirmFragment.dueDateView.setText(
                "" + AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "pck_due_date") +
                        AppHelper.localizeNumbers(chequeConfirmFragment.getContext(), result.getDueDate()));

        // Rendered as "series / serial"; the serial is concatenated with "" to make it a string
        // before digit localization.
        chequeConfirmFragment.seriesView.setText(
                "" + AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "pck_series_serial") +
                        AppHelper.localizeNumbers(chequeConfirmFragment.getContext(), result.getSeriesNo()) + " / " +
                        AppHelper.localizeNumbers(chequeConfirmFragment.getContext(), "" + result.getSerialNo()));

        // The chq_bank_branch string is used as a format pattern with two arguments, the bank name
        // and then the branch code, both digit-localized.
        final String string = String.format(
                AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "chq_bank_branch"),
                AppHelper.localizeNumbers(chequeConfirmFragment.getContext(), result.getBankName()),
                AppHelper.localizeNumbers(chequeConfirmFragment.getContext(), result.getBranchCode())
        );

        chequeConfirmFragment.bankBranchView.setText(string);

        chequeConfirmFragment.reasonView.setText(
                "" + AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "chq_behalf_desc") +
                        result.getReasonString());

        chequeConfirmFragment.descriptionView.setText(
                "" + AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "pck_desc") +
                        result.getDescription());


        // Holder rows are built in response order; each gets a name, an id code and a click
        // listener.
        for (OutChqHolderConfirmInner inner : outChqConfirmInquiry.getResult().getHolders()) {


            LinearLayout container = chequeConfirmFragment.container;

            // Without an activity there is no inflater, so this row is skipped and the loop moves
            // on.
            if (chequeConfirmFragment.getActivity() == null) continue;

            // The row is inflated with a null parent, so it takes default layout params when
            // added.
            View v = chequeConfirmFragment.getActivity().
                    getLayoutInflater().inflate(R.layout.layout_cheque_receiver, null);


            TextView txtName = (SpTextView) v.findViewById(R.id.txtName);
            TextView txtCode = (SpTextView) v.findViewById(R.id.txtCode);
            TextView txtShahab = (SpTextView) v.findViewById(R.id.txtShahab);
            txtName.setText(
                    "" + AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "holder_name") +
                            " " + inner.getName());

            txtCode.setText(
                    "" + AppHelper.getLocalizedString(chequeConfirmFragment.getContext(),
                            "holder_code") +
                            " " + AppHelper.localizeNumbers(chequeConfirmFragment.getContext(), "" + inner.getIdCode()));

            // Holder rows reuse the receiver layout but hide its shahab field.
            txtShahab.setVisibility(View.GONE);
            // Inserting at childCount - 1 keeps the container's existing last child at the end,
            // with holders stacked before it in order. On an empty container the index is -1,
            // which ViewGroup treats as append.
            container.addView(v, container.getChildCount() - 1);
            v.setOnClickListener(new HolderClickListener(chequeConfirmFragment));

        }

        for (OutChqSignerInquiryInner inner : outChqConfirmInquiry.getResult().getSigners()) {


            LinearLayout container = chequeConfirmFragment.container;

            if (chequeConfirmFragment.getActivity() == null) continue;

            View v = chequeConfirmFragment.getActivity().
                    getLayoutInflater().inflate(R.layout.layout_chq_inq_signer, null);


            TextView txtName = (SpTextView) v.findViewById(R.id.txtName);
            TextView txtLegalStamp = (SpTextView) v.findViewById(R.id.txtLegalStamp);

            txtName.setText(
                    "" + AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "signer_name_") +
                            " " + inner.getName());

            // Only the value 1 selects haveLegalStamp; 0 or any other value shows
            // haveNotLegalStamp.
            if (inner.getLegalStamp() == 1) {
                txtLegalStamp.setText(
                        AppHelper.getLocalizedString(chequeConfirmFragment.getContext(), "haveLegalStamp"));

            } else {
                txtLegalStamp.setText(AppHelper.getLocalizedString(chequeConfirmFragment.getContext(),
                        "haveNotLegalStamp"));

            }


            // Signer rows are appended after everything, including the child that holder rows were
            // kept in front of.
            container.addView(v, container.getChildCount());
            v.setOnClickListener(new SignerClickListener(chequeConfirmFragment));

        }
    }

}
