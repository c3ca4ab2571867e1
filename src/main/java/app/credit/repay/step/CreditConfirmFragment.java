/*
 * Runs the review and payment step. Once the view exists, it hides the data card and asks the
 * server to validate the target card; ValidateCardCallback then fills the card through
 * showValidatedCard and stores the returned transaction id in repayRequest. The confirm button
 * sends a ccPayment request built from repayRequest, and RepayCallback passes its result to
 * handleRepayResult or to the error alerts. onCreate must run first so that repayRequest,
 * selectedAccount and validateResult are read from the arguments and the fragment is registered
 * for onViewChanged.
 */
package app.credit.repay.step;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.common.net.ServerCallTask;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.input.InpValidateCreditCard;
import ir.lorvilor.www.meb_bank.model.output.OutCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.OutValidateCreditCard;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.HashMap;

import security.crypto.CryptoUtils;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The review and last step of credit card payment operation.
 * The target card is validated with the server and its details
 * are shown by showValidatedCard. The confirm button sends the
 * payment request; the reject button closes the screen.
 */
public final class CreditConfirmFragment extends CreditConfirmFragmentBase implements HasViews, OnViewChangedListener {

    public View rootView;
    /**
     * Receives this fragment's registration in onCreate; onViewCreated fires it so that
     * onViewChanged runs against the inflated layout.
     */
    public final OnViewChangedNotifier presenterHolder = new OnViewChangedNotifier();

    public CreditConfirmFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // dataCard and the text views are used later without null checks, so the layout must
        // contain them.
        this.dataCard = (CardView) finder.internalFindViewById(R.id.card_view_data);
        this.sourceView = (SpTextView) finder.internalFindViewById(R.id.text_view_source);
        this.amountView = (SpTextView) finder.internalFindViewById(R.id.text_view_amount);
        this.loanView = (SpTextView) finder.internalFindViewById(R.id.text_view_loan);
        this.loanNameView = (SpTextView) finder.internalFindViewById(R.id.text_view_loan_name);
        this.transferView = (SpTextView) finder.internalFindViewById(R.id.text_view_transfer);

        final View confirm = finder.internalFindViewById(R.id.confirm);
        final View reject = finder.internalFindViewById(R.id.reject);

        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    triggerHostUpdate();
                    // A new request is copied field by field from repayRequest so that only the
                    // copy carries the encrypted password. repayRequest keeps the plain value,
                    // which handleRepayResult later encrypts with DES for storage.
                    Context context = CreditConfirmFragment.this.getContext();
                    String crdCard = repayRequest.getToCrdCard();
                    String accId = repayRequest.getFromAccount();
                    double amount = repayRequest.getOutStandingAmt();
                    // This tranId is the one showValidatedCard stored from the validation
                    // response.
                    String trackingCode = repayRequest.getTranId();
                    String repayType = repayRequest.getRePaymentType();
                    String pwd = repayRequest.getPass();
                    RepayCallback callback = new RepayCallback(CreditConfirmFragment.this);
                    InpCreditCardRepay request = new InpCreditCardRepay();
                    request.setToCrdCard(crdCard);
                    request.setFromAccount(accId);
                    request.setOutStandingAmt(amount);
                    request.setTranId(trackingCode);
                    request.setRePaymentType(repayType);
                    request.setPass(CryptoUtils.encryptWithDefaultKey(context, pwd));

                    // The thread-pool executor lets the call run alongside other AsyncTasks
                    // instead of queuing on the serial default; RepayCallback receives the
                    // response.
                    new ServerCallTask<>(context, OutCreditCardRepay.class, InpCreditCardRepay.class,"ccPayment", callback, false)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
                }
            });
        }

        if (reject != null) {
            reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reject ends the whole host activity, not just this step.
                    getMainActivity().finish();
                }
            });
        }

        // The card stays hidden until the validation response arrives, so no card details appear
        // before the server has answered.
        this.dataCard.setVisibility(View.GONE);
        this.triggerHostUpdate();

        // Validation starts every time the view is bound, including after the view is recreated;
        // only the card number is sent.
        Context context = getContext();
        String crdCard = repayRequest.getToCrdCard();
        ValidateCardCallback callback = new ValidateCardCallback(this);
        InpValidateCreditCard request = new InpValidateCreditCard();
        request.setCrdCard(crdCard);
        new ServerCallTask<>(context, OutValidateCreditCard.class, InpValidateCreditCard.class,
                "validateCreditCardPay", callback, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out so registerOnViewChangedListener attaches to
        // presenterHolder, then restored after super.onCreate.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.presenterHolder);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        final Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("mRequest")) repayRequest = (InpCreditCardRepay) args.getSerializable("mRequest");
            if (args.containsKey("outAccountInner")) selectedAccount = (OutAccountInner) args.getSerializable("outAccountInner");
            // validateResult may come from the mValidateLoan argument, but showValidatedCard
            // replaces it with the fresh validation result.
            if (args.containsKey("mValidateLoan")) validateResult = (OutValidateCreditCard) args.getSerializable("mValidateLoan");


        }

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = null;
        if (null == this.rootView) {
            this.rootView = inflater.inflate(R.layout.fragment_credit_confirm, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.dataCard = null;
        this.sourceView = null;
        this.amountView = null;
        this.loanView = null;
        this.loanNameView = null;
        this.transferView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.presenterHolder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return this.rootView == null ? null : (T) this.rootView.findViewById(id);
    }

    public static CreditConfirmBuilder newBuilder() {
        return new CreditConfirmBuilder();
    }

    /**
     * build hands the builder's argument bundle to a new fragment, where onCreate reads mRequest,
     * outAccountInner and mValidateLoan.
     */
    public static class CreditConfirmBuilder extends FragmentBuilder<CreditConfirmBuilder, CreditConfirmFragmentBase> {
        @Override
        public CreditConfirmFragmentBase build() {
            CreditConfirmFragment fragment = new CreditConfirmFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }
}
