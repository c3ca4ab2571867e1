/*
 * Confirmation screen for the payment. onCreate reads the payment and the validation result from
 * the arguments and registers with its injector. Once the view exists, onViewChanged binds the
 * detail views, hides the data card and sends a "validateCreditPay" request for the payment's
 * distributor. Confirm sends the payment to "scmTran" with an encrypted pass, and
 * CreditPayResultCallback handles the reply. Reject finishes the main activity.
 */
package app.payment.factor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.credit.scm.ScmPaymentStepsActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;
import ir.lorvilor.www.meb_bank.model.input.InpValidateCreditPay;
import ir.lorvilor.www.meb_bank.model.output.OutCcPayment;
import ir.lorvilor.www.meb_bank.model.output.OutValidateCreditPay;

import java.util.HashMap;
import java.util.Map;

import security.crypto.CryptoUtils;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScmConfirmFragment extends PaymentConfirmBase implements HasViews, OnViewChangedListener {

    /**
     * Made current during onCreate so this fragment's registration lands on it, and fired in
     * onViewCreated.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Root view from onCreateView; internalFindViewById searches it and returns null while it is
     * unset.
     */
    public View rootView67;
    private final Map<String, Object> mInjectedUtils = new HashMap<String, Object>();

    public static ScmConfirmBuilder newBuilder() {
        return new ScmConfirmBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView67 == null ? null : (T) rootView67.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews parent) {
        dataCard = parent.internalFindViewById(R.id.card_view_data);
        sourceView = parent.internalFindViewById(R.id.text_view_source);
        amountView = parent.internalFindViewById(R.id.text_view_amount);
        loanView = parent.internalFindViewById(R.id.text_view_loan);
        loanNameView = parent.internalFindViewById(R.id.text_view_loan_name);
        transferView = parent.internalFindViewById(R.id.text_view_transfer);
        dueDateView = parent.internalFindViewById(R.id.text_view_due_date);
        invoiceContainer = parent.internalFindViewById(R.id.contentInvoice);
        // These buttons may be missing from the layout, so each listener is attached only when its
        // view is found.
        final View confirm = parent.internalFindViewById(R.id.confirm);
        final View reject = parent.internalFindViewById(R.id.reject);
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View source) {
                    // Progress is shown with the context field, which onViewChanged sets below
                    // before any click can happen.
                    ProgressHelper.show(ScmConfirmFragment.this.context);
                    final Context context = getContext();
                    // Not a copy: setPass below changes the payment object this fragment holds.
                    InpCcPayment request = payment;
                    String stepTitle = ((ScmPaymentStepsActivity) getActivity()).stepTitle;
                    CreditPayResultCallback callback = new CreditPayResultCallback(ScmConfirmFragment.this);
                    // The pass is the parent activity's step title, encrypted with the default
                    // key.
                    request.setPass(CryptoUtils.encryptWithDefaultKey(context, stepTitle));
                    // The reply goes to CreditPayResultCallback, which holds this fragment.
                    AsyncTask call = new ServerCallTask<>(context, OutCcPayment.class, InpCcPayment.class, "scmTran", callback, true);
                    call.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
                }
            });
        }
        if (reject != null) {
            reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View source) {
                    // Rejecting closes the whole main activity, not just this step.
                    getMainActivity().finish();
                }
            });
        }
        context = getContext();
        parentActivity = (ScmPaymentStepsActivity) getActivity();
        // Hidden before the validation request is sent; dataCard must have been found, or this
        // throws.
        dataCard.setVisibility(View.GONE);
        ProgressHelper.show(context);
        Context con = getContext();
        // Needs the payment from the "mRequest" argument; a missing payment or distributor id
        // throws here.
        final Long request = payment.getDistributorId();
        CreditPayValidateCallback callback = new CreditPayValidateCallback(this);
        InpValidateCreditPay validateRequest = new InpValidateCreditPay();
        validateRequest.setDistributorId(request.toString());
        // The validation reply goes to CreditPayValidateCallback on this fragment.
        AsyncTask call = new ServerCallTask<>(con, OutValidateCreditPay.class, InpValidateCreditPay.class, "validateCreditPay", callback, true);
        call.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, validateRequest);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        injector.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle state) {
        // Make this fragment's notifier current while the fragment is initialised
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);

        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        Bundle args = getArguments();
        // Either key may be absent, and the matching field then keeps its current value.
        if (args != null) {
            if (args.containsKey("mRequest")) {
                payment = (InpCcPayment) (args.getSerializable("mRequest"));
            }
            if (args.containsKey("mValidatePay")) {
                validateResult = (OutValidateCreditPay) (args.getSerializable("mValidatePay"));
            }
        }
        // Super runs while this fragment's notifier is still current.
        super.onCreate(state);
        // Restores the notifier that was current before this onCreate.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView67 = null;
        if (rootView67 == null) {
            rootView67 = inflater.inflate(R.layout.fragment_scm_confirm, container, false);
        }
        return rootView67;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The detail views belong to the destroyed layout and are cleared; the next onCreateView
        // and view-changed pass binds them again.
        rootView67 = null;
        dataCard = null;
        sourceView = null;
        amountView = null;
        loanView = null;
        loanNameView = null;
        transferView = null;
        dueDateView = null;
        invoiceContainer = null;
    }

    public static class ScmConfirmBuilder extends FragmentBuilder<ScmConfirmBuilder, PaymentConfirmBase> {
        @Override
        public PaymentConfirmBase build() {
            // Arguments set on the builder become the bundle read in onCreate.
            ScmConfirmFragment fragment = new ScmConfirmFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }
}
