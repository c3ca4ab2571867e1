/*
 * Base fragment for a cheque confirmation screen, filled in from an OutChqConfirmInquiry reply.
 * populateViews is static and takes the fragment explicitly; ConfirmInquiryCallback calls it only
 * while the fragment has a view. It copies acceptable from the reply and writes the status, Sayad
 * id, amount, due date, series and serial, bank and branch, reason and description. It then adds
 * holder rows and signer rows to holdersContainer. Every view field must be non-null when
 * populateViews runs.
 */
package app.lansanex.confirm;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutChqConfirmInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqHolderConfirmInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqSignerInquiryInner;

import static app.util.AppHelper.formatDecimal;
import static app.util.AppHelper.getLocalizedString;
import static app.util.AppHelper.localizeNumbers;

public class ChequeConfirmFragment extends BaseFragment {

    public SpTextView statusView;
    public LinearLayout holdersContainer;
    public SpTextView sayadIdView;
    public SpTextView amountView;
    public SpTextView dueDateView;
    public SpTextView reasonView;
    public SpTextView seriesView;
    public SpTextView descView;
    public SpTextView bankView;
    public InquiryActivity listener;
    public SpButton nextButton;
    public boolean acceptable = true;

    public static void populateViews(ChequeConfirmFragment owner, OutChqConfirmInquiry response) {
        OutChqConfirmInquiryInner result = response.getResult();
        // The acceptable flag comes straight from the server reply rather than being fixed.
        owner.acceptable = result.isAcceptable();

        owner.statusView.setText(getLocalizedString(owner.getContext(), "chq_status") + result.getChequeStatusString());
        owner.sayadIdView.setText(getLocalizedString(owner.getContext(), "pck_sayad_id") + localizeNumbers(owner.getContext(), result.getSayadId()));

        // longValue drops any fraction before formatting, e.g. 1500000.75 is shown as 1500000 with
        // localized digits and the "irr" label.
        owner.amountView.setText(getLocalizedString(owner.getContext(), "pck_amount") + localizeNumbers(owner.getContext(), formatDecimal(result.getAmount().longValue()) + " ") + getLocalizedString(owner.getContext(), "irr"));
        owner.dueDateView.setText(getLocalizedString(owner.getContext(), "pck_due_date") + localizeNumbers(owner.getContext(), result.getDueDate()));

        // Series and serial are shown as "series / serial"; the serial number is turned into a
        // string by concatenating it with "".
        owner.seriesView.setText(getLocalizedString(owner.getContext(), "pck_series_serial") + localizeNumbers(owner.getContext(), result.getSeriesNo()) + " / " + localizeNumbers(owner.getContext(), result.getSerialNo() + ""));
        // The chq_bank_branch string is used as a format pattern with two arguments: first the
        // bank name, then the branch code.
        String bankName = String.format(getLocalizedString(owner.getContext(), "chq_bank_branch"), localizeNumbers(owner.getContext(), result.getBankName()), localizeNumbers(owner.getContext(), result.getBranchCode()));
        owner.bankView.setText(bankName);

        owner.reasonView.setText(getLocalizedString(owner.getContext(), "chq_behalf_desc") + result.getReasonString());
        owner.descView.setText(getLocalizedString(owner.getContext(), "pck_desc") + result.getDescription());

        // Holders are added before signers, so the signer rows end up after all holder rows.
        for (OutChqHolderConfirmInner holder : response.getResult().getHolders())
            addHolderView(owner, holder);

        for (OutChqSignerInquiryInner signerInquiryInner : response.getResult().getSigners())
            addSignerView(owner, signerInquiryInner);

    }

    /**
     * Returns without adding a row when the fragment is detached from its activity.
     */
    private static void addHolderView(ChequeConfirmFragment owner, OutChqHolderConfirmInner receiver) {
        LinearLayout view = owner.holdersContainer;
        if (owner.getActivity() == null)
            return;
        LayoutInflater lif = owner.getActivity().getLayoutInflater();
        View row = lif.inflate(R.layout.layout_cheque_receiver, null);
        TextView txtName = (SpTextView) row.findViewById(R.id.txtName);
        TextView txtCode = (SpTextView) row.findViewById(R.id.txtCode);
        TextView txtShahab = (SpTextView) row.findViewById(R.id.txtShahab);
        txtName.setText(getLocalizedString(owner.getContext(), "holder_name") + " " + (receiver.getName()));
        txtShahab.setVisibility(View.GONE);
        txtCode.setText(getLocalizedString(owner.getContext(), "holder_code") + " " + localizeNumbers(owner.getContext(), receiver.getIdCode() + ""));
        // Each holder goes in before the container's last child. With children [A, B], the first
        // holder gives [A, h1, B] and the next gives [A, h1, h2, B]. On an empty container the
        // index is -1, which ViewGroup treats as appending.
        view.addView(row, view.getChildCount() - 1);
        row.setOnClickListener(new ChequeHolderClickListener(owner));
    }

    private static void addSignerView(ChequeConfirmFragment owner, OutChqSignerInquiryInner signer) {
        LinearLayout view = owner.holdersContainer;
        if (owner.getActivity() == null)
            return;
        LayoutInflater lif = owner.getActivity().getLayoutInflater();
        View row = lif.inflate(R.layout.layout_chq_inq_signer, null);
        TextView txtName = (SpTextView) row.findViewById(R.id.txtName);
        TextView txtLegalStamp = (SpTextView) row.findViewById(R.id.txtLegalStamp);
        txtName.setText(getLocalizedString(owner.getContext(), "signer_name_") + " " + (signer.getName()));
        // A legal stamp value of exactly 1 shows haveLegalStamp; any other value shows
        // haveNotLegalStamp.
        txtLegalStamp.setText(getLocalizedString(owner.getContext(), signer.getLegalStamp() == 1 ? "haveLegalStamp" : "haveNotLegalStamp"));
        // Signers are appended at the very end, after the child that holder rows were placed
        // before.
        view.addView(row, view.getChildCount());
        row.setOnClickListener(new ChequeSignerClickListener(owner));
    }
}
