/*
 * Shows the result of the cheque confirmation inquiry and controls the move to the next step. It
 * follows the notifier lifecycle used in this package: onCreate registers, onCreateView stores
 * contentView, onViewCreated triggers onViewChanged, and onDestroyView clears the references.
 * onViewChanged binds the text views and reads the inquiry result held by the activity's
 * presenter. It puts a localized label before each field, localizes the numeric fields, and
 * inflates one row for each holder and each signer into contentLayout. The next button moves to
 * step 2 only when the result is acceptable.
 */
package app.cheque.confirm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import i.b.a.e.i.t9.l.confirm.ChequeConfirmView;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqHolderConfirmInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqSignerInquiryInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LansaNexFragment extends LansaNexBaseFragment implements HasViews, OnViewChangedListener {
    private final HashMap _$_findViewCache = new HashMap();
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    public View contentView;

    @Override
    public void onViewChanged(HasViews finder) {
        this.contentLayout = (LinearLayout) finder.internalFindViewById(R.id.content);
        this.statusText = (SpTextView) finder.internalFindViewById(R.id.txtStatus);
        this.sayadIdText = (SpTextView) finder.internalFindViewById(R.id.txtSayadId);
        this.amountText = (SpTextView) finder.internalFindViewById(R.id.txtAmount);
        this.dueDateText = (SpTextView) finder.internalFindViewById(R.id.txtDueDate);
        this.seriesSerialText = (SpTextView) finder.internalFindViewById(R.id.txtSeriesSerial);
        this.bankNameText = (SpTextView) finder.internalFindViewById(R.id.txtBankName);
        this.reasonText = (SpTextView) finder.internalFindViewById(R.id.txtReason);
        this.descriptionText = (SpTextView) finder.internalFindViewById(R.id.txtDesc);
        SpTextView holdersText = (SpTextView) finder.internalFindViewById(R.id.txtHolders);
        SpTextView signersText = (SpTextView) finder.internalFindViewById(R.id.txtSigners);
        View next = finder.internalFindViewById(R.id.next);
        if (next != null) {
            next.setOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(android.view.View view) {
                    // acceptable is read when the button is clicked. When it is false, a long
                    // "chq_not_acceptable" toast is shown and the flow stays on this step.
                    if (!acceptable) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "chq_not_acceptable"),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    presenter.showStep(2);
                }
            });
        }
        // The cast has no instanceof check, so the activity must implement ChequeConfirmView. With
        // no activity the presenter is null and no field is filled.
        this.presenter = (ChequeConfirmView) getActivity();
        if (this.presenter != null) {
            // getInner() must not return null, because its fields are read right away.
            OutChqConfirmInquiryInner inquiryResult = this.presenter.getInner();
            acceptable = inquiryResult.isAcceptable();

            // Status, reason and description are joined to their labels as they are, while the
            // numeric fields below go through localizeNumbers.
            statusText.setText(AppHelper.getLocalizedString(getContext(), "chq_status") + inquiryResult.getChequeStatusString());

            sayadIdText.setText(AppHelper.getLocalizedString(getContext(), "pck_sayad_id")
                + AppHelper.localizeNumbers(getContext(), inquiryResult.getSayadId()));

            // longValue drops any fraction (1500000.75 becomes 1500000) before formatDecimal
            // formats it. A space is then added and the digits are localized.
            String amount = AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(inquiryResult.getAmount().longValue()) + " ");
            // The localized "irr" string is placed after the amount.
            amountText.setText(AppHelper.getLocalizedString(getContext(), "pck_amount") + amount + AppHelper.getLocalizedString(getContext(), "irr"));

            dueDateText.setText(AppHelper.getLocalizedString(getContext(), "pck_due_date") + AppHelper.localizeNumbers(getContext(), inquiryResult.getDueDate()));

            // Series and serial are joined with " / ". The serial goes through String.valueOf
            // before its digits are localized.
            seriesSerialText.setText(AppHelper.getLocalizedString(getContext(), "pck_series_serial")
                + AppHelper.localizeNumbers(getContext(), inquiryResult.getSeriesNo()) + " / "
                + AppHelper.localizeNumbers(getContext(), String.valueOf(inquiryResult.getSerialNo())));

            // "chq_bank_branch" is used as a format string, with the bank name and the branch code
            // as its two arguments, both with localized digits.
            String bankBranch = String.format(AppHelper.getLocalizedString(getContext(), "chq_bank_branch"),
                AppHelper.localizeNumbers(getContext(), inquiryResult.getBankName()),
                AppHelper.localizeNumbers(getContext(), inquiryResult.getBranchCode()));
            bankNameText.setText(bankBranch);

            reasonText.setText(AppHelper.getLocalizedString(getContext(), "chq_behalf_desc") + inquiryResult.getReasonString());

            descriptionText.setText(AppHelper.getLocalizedString(getContext(), "pck_desc") + inquiryResult.getDescription());

            // Each row is inflated with no parent, which is why the lint warning is suppressed.
            // Its root layout attributes are not applied, and contentLayout gives it default
            // layout parameters in addView.
            for (OutChqHolderConfirmInner holder : inquiryResult.getHolders()) {
                LinearLayout parent = contentLayout;

                // Without an activity there is no inflater, so the row is skipped.
                if (getActivity() == null) continue;
                android.view.LayoutInflater inflater = getActivity().getLayoutInflater();
                @SuppressLint("InflateParams")
                android.view.View holderLayout = inflater.inflate(R.layout.layout_cheque_receiver, null);

                android.widget.TextView holderNameText = (SpTextView) holderLayout.findViewById(R.id.txtName);
                android.widget.TextView holderCodeText = (SpTextView) holderLayout.findViewById(R.id.txtCode);
                android.widget.TextView holderAddressText = (SpTextView) holderLayout.findViewById(R.id.txtShahab);
                holderNameText.setText(AppHelper.getLocalizedString(getContext(), "holder_name") + " " + holder.getName());
                holderCodeText.setText(AppHelper.getLocalizedString(getContext(), "holder_code")
                    + " " + AppHelper.localizeNumbers(getContext(), String.valueOf(holder.getIdCode())));
                // Holder rows hide the address line and show only the name and the code.
                holderAddressText.setVisibility(View.GONE);
                holderLayout.setOnClickListener(new HolderClickListener(this));
                // Each holder goes just before the current last child, so holders keep their
                // order. For example, [X, Y] becomes [X, H1, Y] and then [X, H1, H2, Y].
                // contentLayout must already have at least one child.
                parent.addView(holderLayout, parent.getChildCount() - 1); // insert above the last child
            }

            for (OutChqSignerInquiryInner signer : inquiryResult.getSigners()) {
                LinearLayout parent = contentLayout;

                if (getActivity() == null) continue;
                android.view.LayoutInflater inflater = getActivity().getLayoutInflater();
                @SuppressLint("InflateParams")
                android.view.View signerLayout = inflater.inflate(R.layout.layout_chq_inq_signer, null);

                android.widget.TextView signerNameText = (SpTextView) signerLayout.findViewById(R.id.txtName);
                android.widget.TextView signerLegalTypeText = (SpTextView) signerLayout.findViewById(R.id.txtLegalStamp);
                signerNameText.setText(AppHelper.getLocalizedString(getContext(), "signer_name_") + " " + signer.getName());
                // A legal stamp value of 1 selects "haveLegalStamp". Any other value selects
                // "haveNotLegalStamp".
                signerLegalTypeText.setText(AppHelper.getLocalizedString(getContext(),
                    signer.getLegalStamp() == 1 ? "haveLegalStamp" : "haveNotLegalStamp"));
                signerLayout.setOnClickListener(new SignerClickListener(this));
                // Signers are added at the end, after the child that came last before them. For
                // example, [X, H1, H2, Y] becomes [X, H1, H2, Y, S1].
                parent.addView(signerLayout, parent.getChildCount());
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OnViewChangedNotifier viewInjector;
        OnViewChangedNotifier previous;
        // this fragment's notifier is current only while it registers itself
        viewInjector = this.viewInjector;
        previous = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
        // helper is created before any view exists, so it is ready when onViewChanged runs.
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chq_confirm_2_frg, container, false);
        // Only contentView is set here. internalFindViewById searches inside it.
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The holder and signer rows go with the destroyed view, so a new view starts again from
        // the layout's own children.
        contentView = null;
        contentLayout = null;
        statusText = null;
        sayadIdText = null;
        amountText = null;
        dueDateText = null;
        seriesSerialText = null;
        bankNameText = null;
        reasonText = null;
        descriptionText = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    @Nullable
    public <T extends View> T internalFindViewById(@IdRes int id) {
        if (this.contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }
}
