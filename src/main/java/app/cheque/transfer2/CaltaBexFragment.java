/*
 * Concrete form fragment that inflates the layout, binds views through the AndroidAnnotations
 * notifier, and wires the confirm and reject buttons to the inherited submit logic. onCreate
 * registers this fragment on its own notifier. After the view exists, onViewCreated fires
 * onViewChanged. That method looks views up inside rootView66, takes the model from the hosting
 * activity, fills the cheque summary, adds the reason row and starts loading the reason codes.
 * onDestroyView nulls the root and the bound views, so later lookups return null.
 */
package app.cheque.transfer2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.caltabex.CaltaBexView;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;

public final class CaltaBexFragment extends CaltaBexFormFragment implements HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * The generated views injector.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier viewDelegate = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Root returned by onCreateView. internalFindViewById searches only inside it and returns null
     * while it is null.
     */
    public View rootView66;

    public CaltaBexFragment() {
        new HashMap<>();
    }

    /**
     * Creates the layout.
     *
     * @return Created layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        if (rootView == null) {
            // Passing false leaves attaching the view to container to the fragment framework.
            rootView = inflater.inflate(R.layout.fragment_chq_transfer_6_frg, container, false);
        }

        this.rootView66 = rootView;

        return this.rootView66;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // views found during creation are reported through this fragment's own notifier
        final org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
        // The listener registration below lands on whichever notifier is current, so viewDelegate
        // must be current at that moment. The previous notifier is restored afterwards, which
        // leaves it as it was for other code.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewDelegate);
        // Sets the inherited helper field to a Prefs built from the hosting activity.
        helper = new Prefs(this.getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        // View references are nulled after super has torn the view down. A later
        // internalFindViewById call then returns null instead of searching a destroyed hierarchy.
        super.onDestroyView();
        this.rootView66 = null;

        /* generated view clearer */
        this.paymentDetailsView = null;
        this.sayadIdText = null;
        this.amountText = null;
        this.descText = null;
        this.dateText = null;
        this.descLabel = null;
        this.descInput = null;
        this.ibanLayout = null;
        this.ibanInput = null;
        this.behalfContainer = null;
        this.confirmButton = null;
        this.rejectButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so rootView66 already holds the inflated layout when onViewChanged
        // looks views up.
        viewDelegate.notifyViewChanged(this);
    }

    /**
     * Binds the views, fills the form and loads the transfer reasons.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.paymentDetailsView = finder.internalFindViewById(R.id.paymentDetailsSummary);

        final LinearLayout view = finder.internalFindViewById(R.id.content);
        this.sayadIdText = finder.internalFindViewById(R.id.txtSayadId);
        this.amountText = finder.internalFindViewById(R.id.txtAmount);
        this.descText = finder.internalFindViewById(R.id.txtDesc);
        this.dateText = finder.internalFindViewById(R.id.txtDate);
        this.descLabel = finder.internalFindViewById(R.id.tEdtDesc);
        this.descInput = finder.internalFindViewById(R.id.edtDesc);
        this.ibanLayout = finder.internalFindViewById(R.id.chequeIbanInput);
        this.ibanInput = finder.internalFindViewById(R.id.edtIBan);
        this.behalfContainer = finder.internalFindViewById(R.id.ll_behalf);
        this.confirmButton = finder.internalFindViewById(R.id.confirm);
        this.rejectButton = finder.internalFindViewById(R.id.reject);
        // The null checks keep a layout without one of these buttons from failing here.
        if (this.rejectButton != null) {
            this.rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reject and confirm handlers differ only in passing 0 or 1. The server
                    // IBAN check runs only when the IBAN row applies and exactly 24 characters
                    // were typed. Every other input that passes validateInputs is submitted
                    // directly; for example, an empty field goes out with an empty toIban.
                    if (CaltaBexFragment.this.validateInputs()) {
                        if (!CaltaBexFragment.this.transferModel.isValid() && !CaltaBexFragment.this.ibanInput.getValueString().equals("") && CaltaBexFragment.this.ibanInput.getValueString().length() == 24) {
                            CaltaBexFragment.this.validateIbanThenSubmit(CaltaBexFragment.this.ibanInput.getValueString(), 0);
                        } else {
                            CaltaBexFragment.this.submitTransfer(0);
                        }
                    }

                }
            });
        }
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CaltaBexFragment.this.validateInputs()) {
                        if (!CaltaBexFragment.this.transferModel.isValid() && !CaltaBexFragment.this.ibanInput.getValueString().equals("") && 24 == CaltaBexFragment.this.ibanInput.getValueString().length()) {
                            CaltaBexFragment.this.validateIbanThenSubmit(CaltaBexFragment.this.ibanInput.getValueString(), 1);
                        } else {
                            CaltaBexFragment.this.submitTransfer(1);
                        }
                    }

                }
            });
        }

        // The cast throws if i() returns anything other than a CaltaBexView.
        this.transferModel = (CaltaBexView) this.getActivity();
        // The inquiry is the source of every value shown in the cheque summary below and of any
        // prefilled description and reason.
        OutChqTransferInquiryInner inquiry = this.transferModel.getInquiry();
        String sayad = inquiry.getSayadId();
        this.sayadIdText.setText(AppHelper.getLocalizedString(this.getContext(), "pck_sayad_id") + AppHelper.localizeNumbers(this.getContext(), sayad));
        long amount = inquiry.getAmount();
        // The amount is formatted, followed by a space, localized, and then suffixed with the
        // localized "irr" string.
        this.amountText.setText(AppHelper.getLocalizedString(this.getContext(), "pck_amount") + AppHelper.localizeNumbers(this.getContext(), AppHelper.formatDecimal(amount) + " ") + AppHelper.getLocalizedString(this.getContext(), "irr"));
        this.descText.setText(AppHelper.getLocalizedString(this.getContext(), "pck_desc") + inquiry.getDescription());
        this.dateText.setText(AppHelper.getLocalizedString(this.getContext(), "pck_due_date") + AppHelper.localizeNumbers(this.getContext(), inquiry.getDueDate()));
        this.descLabel.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(this.getContext(), "cheque_desc"), 1, this.getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        // The IBAN row is shown exactly when the model is not valid. This is the same condition
        // validateInputs and submitTransfer use before reading ibanInput.
        this.ibanLayout.setVisibility(this.transferModel.isValid() ? LinearLayout.GONE : LinearLayout.VISIBLE);
        this.ibanInput.setHint(AppHelper.getLocalizedString(this.getContext(), "enter"));

        View behalfView;
        // The reason row layout is chosen by text direction: "rtl" gets layout_behalf and any
        // other value gets layout_behalf_ltr.
        if (AppHelper.getDirection().equals("rtl")) {
            behalfView = this.getActivity().getLayoutInflater().inflate(R.layout.layout_behalf, null);
        } else {
            behalfView = this.getActivity().getLayoutInflater().inflate(R.layout.layout_behalf_ltr, null);
        }

        this.behalfLayout = behalfView.findViewById(R.id.ll_behalf2);
        this.behalfText = behalfView.findViewById(R.id.txtBehalf);
        this.behalfTitle = behalfView.findViewById(R.id.txtTitleBehalf);
        this.behalfTitle.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(this.getContext(), "behalf"), 1, this.getResources().getColor(R.color.quavaria_dialog_color_error)));
        // The reason row is inflated without a parent and then added to behalfContainer.
        // behalfLayout, behalfText and behalfTitle are taken from that inflated view rather than
        // found through rootView66.
        this.behalfContainer.addView(behalfView);
        this.behalfLayout.setOnClickListener(new ReasonPickerClickListener(this));
        // A non-empty current transfer description prefills the description, reason text and
        // reason id, and disables both inputs. ReasonLoadCallback later swaps that reason text for
        // the matching title.
        if (!inquiry.getCurTransferDescription().equals("")) {
            this.descInput.setText(inquiry.getCurTransferDescription());
            this.descInput.setEnabled(false);
            this.behalfText.setText(inquiry.getCurTransferReasonString());
            this.reason = inquiry.getCurTransferReason();
            this.behalfLayout.setEnabled(false);
        }

        // With exactly one holder the reject button is hidden, so only confirm can submit.
        if (inquiry.getHolders().size() == 1) {
            this.rejectButton.setVisibility(SpButton.GONE);
        }

        if (this.transferModel.isValid()) {
            // Payment details are filled only in the valid case, from the model's IBAN and payment
            // id.
            AppHelper.bindPaymentDetails(this.paymentDetailsView, this.transferModel.getIban(), this.transferModel.getPaymentId());
        }

        // ReasonLoadCallback dismisses this progress indicator on both success and error.
        ProgressHelper.show(this.getContext());
        BankApi.getTransactionReasonCode(this.getContext(), "PCH_CHQ_TRF", new ReasonLoadCallback(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView66;
        // The unchecked cast hands back whatever view type the caller's variable expects; a wrong
        // type fails at the caller's assignment.
        return view == null ? null : (T) view.findViewById(id);
    }

}
