/*
 * Collects an IBAN and an optional payment ID for a cheque and writes them into the host
 * activity's ChequePaymentInfo. The host must implement Host, which supplies the receivers, the
 * shared ChequePaymentInfo and the onDetailsReady callback. Whether a payment ID is asked for
 * depends on the receivers: refreshValidation re-evaluates this on each resume and on each Next
 * tap. A server validation reply goes through onValidated, where requestId and submitting keep
 * stale or duplicate replies from being acted on. The view fields are null outside the view
 * lifecycle, which the public methods check before use.
 */
package cheque;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.ValidationResult;
import app.transfer.ui.BaseFragment;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.output.OutValidate;

public class ChequePaymentDetailsFragment extends BaseFragment {

    // Bumped on each validation request and view teardown so stale results are ignored
    public int requestId;

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    public Host host;
    public SpTextView messageView;
    public SpEditTextNumberPure ibanField;
    public SpEditTextNumberPure paymentIdField;
    public View paymentIdContainer;
    public SpButton nextButton;
    /**
     * Kept from onCreate until the view is bound, which restores from it once and then clears it.
     */
    public Bundle savedState;
    /**
     * True while a submission is pending or finished, so further Next taps are ignored.
     */
    public boolean submitting;

    public interface Host {
        Iterable<ChqReceiversEntity> getReceivers();
        void onDetailsReady(ValidationResult result);
        ChequePaymentInfo getPaymentInfo();
    }

    /**
     * Static entry point that pushes the current field values into the host's ChequePaymentInfo.
     */
    public static void syncPaymentDetails(ChequePaymentDetailsFragment fragment) {
        fragment.submitPaymentDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means every later host call can assume a Host implementation.
        if (!(context instanceof Host)) {
            throw new IllegalStateException("ChequePaymentDetailsFragment requires a Host activity");
        }
        host = (Host) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    public final void refreshValidation() {
        // Returns before the view is bound or after it is torn down.
        if (messageView == null) {
            return;
        }
        boolean required = AppHelper.hasNationalIdReceiver(host.getReceivers());
        messageView.setTextR(required
                ? "cheque_payment_details_required"
                : "cheque_payment_details_optional");
        // When AppHelper.allReceiversHaveType1Or3 holds, the payment ID field is hidden, the IBAN
        // field's keyboard action becomes Done and focus moves on to Next; otherwise the keyboard
        // moves from the IBAN field to the payment ID field.
        boolean paymentIdOptional = AppHelper.allReceiversHaveType1Or3(host.getReceivers());
        paymentIdContainer.setVisibility(paymentIdOptional ? View.GONE : View.VISIBLE);
        ibanField.setImeOptions(paymentIdOptional ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        ibanField.setNextFocusForwardId(paymentIdOptional ? R.id.next : R.id.edtPaymentId);
        // Moves focus off the field before it disappears, clears any error and text it had, then
        // stores the values so ChequePaymentInfo holds an empty payment ID.
        if (paymentIdOptional) {
            if (paymentIdField.hasFocus()) {
                ibanField.requestFocus();
            }
            paymentIdField.setError(null);
            if (paymentIdField.length() > 0) {
                paymentIdField.setText("");
            }
            submitPaymentDetails();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshValidation();
    }

    public final void submitPaymentDetails() {
        if (host != null && ibanField != null && paymentIdField != null) {
            // A payment ID is stored only when the receivers call for one; otherwise an empty
            // string is stored whatever the field holds.
            String paymentId = AppHelper.allReceiversHaveType1Or3(host.getReceivers())
                    ? ""
                    : paymentIdField.getValueString();
            host.getPaymentInfo().set(ibanField.getValueString(), paymentId);
        }
    }

    /**
     * Saves the values last written to the host's ChequePaymentInfo, not the text currently in the
     * fields, and needs host to be non-null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        ChequePaymentInfo paymentInfo = host.getPaymentInfo();
        outState.putString("cheque_payment_details_iban", paymentInfo.iban);
        outState.putString("cheque_payment_details_payment_id", paymentInfo.paymentId);
    }

    public final void setInputsEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        ibanField.setEnabled(enabled);
        paymentIdField.setEnabled(enabled);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onDestroyView() {
        // Incrementing the counter before the view goes away makes any validation reply still in
        // flight fail the id check in onValidated.
        requestId++;
        super.onDestroyView();
        messageView = null;
        ibanField = null;
        paymentIdField = null;
        paymentIdContainer = null;
        nextButton = null;
    }

    public void onValidated(int validationRequestId, ValidationResult result, OutValidate validateResult, ErrorInfo error) {
        // Ignores replies to an older request, and replies that arrive after the fragment was
        // removed or its view destroyed.
        if (validationRequestId != requestId || !isAdded() || nextButton == null) {
            return;
        }
        ProgressHelper.hideProgress();
        submitting = false;
        setInputsEnabled(true);
        // Inputs are re-enabled first, so if the screen is paused or its state is saved the user
        // can simply tap Next again later.
        if (!isResumed() || getParentFragmentManager().isStateSaved()) {
            return;
        }
        // A failed IBAN check is shown as an error on the IBAN field rather than as an alert.
        if (error.hasException()) {
            ibanField.setError(AppHelper.getLocalizedString(requireContext(), "invalid_chq_iban"));
            ibanField.requestFocus();
            return;
        }
        // Locks the inputs again before handing off, so the confirmed details cannot be edited or
        // resubmitted.
        submitting = true;
        setInputsEnabled(false);
        notifyDetailsSelected(result);
    }

    public final void notifyDetailsSelected(ValidationResult result) {
        // Stores result.message and result.detail as the IBAN and payment ID, overwriting whatever
        // the fields last stored.
        host.getPaymentInfo().set(result.message, result.detail);
        host.onDetailsReady(result);
    }
}
