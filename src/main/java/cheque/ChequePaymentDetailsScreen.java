/*
 * Binds the payment-details layout to the fragment's view fields through the AndroidAnnotations
 * view-change notifier, and handles the Next button. The order matters: onCreate registers this
 * screen with its own notifier, onCreateView inflates the layout, and onViewCreated fires
 * onViewChanged, which finds the views, restores saved values, applies refreshValidation and only
 * then attaches text watchers. On Next, local checks choose between a field error, a toast, an
 * immediate hand-off or a server IBAN check whose reply is routed to onValidated with a fresh
 * request id.
 */
package cheque;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.common.ProgressHelper;
import app.common.ValidationResult;
import app.common.net.BankApi;
import app.prefs.Prefs;

import shared.outline.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

public final class ChequePaymentDetailsScreen extends ChequePaymentDetailsFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    public final org.androidannotations.api.view.OnViewChangedNotifier viewBinder = new org.androidannotations.api.view.OnViewChangedNotifier();
    public View rootView15;

    public ChequePaymentDetailsScreen() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        // Any of these lookups returns null when no root view is present.
        this.messageView = (SpTextView) views.internalFindViewById(R.id.paymentDetailsMessage);
        this.ibanField = (SpEditTextNumberPure) views.internalFindViewById(R.id.edtIBan);
        this.paymentIdField = (SpEditTextNumberPure) views.internalFindViewById(R.id.edtPaymentId);
        this.paymentIdContainer = views.internalFindViewById(R.id.paymentIdContainer);
        this.nextButton = (SpButton) views.internalFindViewById(R.id.next);
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChequePaymentDetailsFragment fragment = ChequePaymentDetailsScreen.this;
                    // Taps are ignored while a submission is pending or finished.
                    if (!fragment.submitting) {
                        // Re-applies the receiver-based rules first, so the check below sees the
                        // current visibility and a cleared payment ID.
                        fragment.refreshValidation();
                        ValidationResult result = AppHelper.validateChequePayment(fragment.host.getReceivers(), fragment.ibanField.getValueString(), fragment.paymentIdField.getValueString());
                        // Ordinal 0 proceeds; 1 shows a long toast and focuses the IBAN field; 2
                        // marks the IBAN field invalid; 3 marks the payment ID field invalid; any
                        // other value does nothing.
                        int ordinal = result.error.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal == 3) {
                                        fragment.paymentIdField.setError(AppHelper.getLocalizedString(fragment.requireContext(), "cheque_payment_details_invalid_payment_id"));
                                        fragment.paymentIdField.requestFocus();
                                    }
                                } else {
                                    fragment.ibanField.setError(AppHelper.getLocalizedString(fragment.requireContext(), "cheque_payment_details_invalid_iban"));
                                    fragment.ibanField.requestFocus();
                                }
                            } else {
                                String message = AppHelper.getLocalizedString(fragment.requireContext(), "cheque_payment_details_required");
                                Toast.makeText(fragment.requireContext(), message, 1).show();
                                fragment.ibanField.requestFocus();
                            }
                        } else {
                            fragment.submitting = true;
                            fragment.setInputsEnabled(false);
                            fragment.hideKeyboard();
                            // An empty IBAN needs no server-side validation
                            if (result.message.isEmpty()) {
                                fragment.host.getPaymentInfo().set(result.message, result.detail);
                                fragment.host.onDetailsReady(result);
                            } else {
                                // The pre-incremented id is captured by the callback, so only the
                                // reply to the latest request passes the check in onValidated.
                                int validationRequestId = ++fragment.requestId;
                                ProgressHelper.showProgress(fragment.requireContext());
                                // The field holds only the part after the country code, so "IR" is
                                // prefixed: 24 entered digits become a 26-character IBAN.
                                BankApi.validateIban(fragment.requireContext(), ViewUtils.newBuilder("IR").append(result.message).toString(),
                                        (validate, error) -> fragment.onValidated(validationRequestId, result, validate, error));
                            }
                        }
                    }
                }
            });
        }
        // Clears any pending-submission flag left from a previous view of this fragment.
        this.submitting = false;
        this.ibanField.setHintR("cheque_payment_details_iban_hint");
        this.paymentIdField.setHintR("cheque_payment_details_payment_id_hint");
        // Length caps of 24 characters for the IBAN and 30 for the payment ID.
        this.ibanField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        this.paymentIdField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        // Needs host, so this runs only after onAttach has set it.
        ChequePaymentInfo paymentInfo = this.host.getPaymentInfo();
        Bundle it = this.savedState;
        // Saved values take precedence, with the current ChequePaymentInfo values as fallbacks;
        // the bundle is cleared so a later view of the same fragment uses ChequePaymentInfo
        // instead.
        if (it != null) {
            paymentInfo.set(it.getString("cheque_payment_details_iban", paymentInfo.iban), this.savedState.getString("cheque_payment_details_payment_id", paymentInfo.paymentId));
            this.savedState = null;
        }
        this.ibanField.setText(paymentInfo.iban);
        this.paymentIdField.setText(paymentInfo.paymentId);
        refreshValidation();
        // Watchers are added after the initial setText calls, so filling the fields does not
        // trigger them.
        FieldWatcher watcher = new FieldWatcher(this);
        this.ibanField.addTextChangedListener(watcher);
        this.paymentIdField.addTextChangedListener(watcher);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this screen's notifier current while its listeners are registered
        org.androidannotations.api.view.OnViewChangedNotifier viewBinder2 = this.viewBinder;
        // Clears the current notifier and keeps the previous one, installs this screen's notifier,
        // registers this screen with it, then puts the previous one back after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier prev = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewBinder2);
        this.helper = new Prefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(prev);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView15 = null;
        // Always true because the field is cleared just above, so a fresh layout is inflated for
        // each view.
        if (this.rootView15 == null) {
            this.rootView15 = inflater.inflate(R.layout.fragment_cheque_payment_details, container, false);
        }
        return this.rootView15;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs onViewChanged, which binds views and restores state now that rootView15 is set.
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView15;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // The parent bumps requestId and clears the shared view fields; this also drops the root
        // view that internalFindViewById uses.
        super.onDestroyView();
        this.rootView15 = null;
        this.messageView = null;
        this.ibanField = null;
        this.paymentIdField = null;
        this.paymentIdContainer = null;
        this.nextButton = null;
    }
}
