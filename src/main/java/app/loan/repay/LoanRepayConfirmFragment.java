/*
 * Confirmation step. When its views are bound, it validates the chosen loan with a "validateLoan"
 * server call, keeps the data card hidden until ValidateLoanCallback fills it, and wires the
 * confirm and reject buttons. Confirm sends the repayment as a "loanRepay" call with an encrypted
 * password, and LoanRepayCallback handles the reply. Reject closes the main activity. The
 * arguments supply the request and, optionally, a stored validation reply.
 */
package app.loan.repay;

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
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;
import ir.lorvilor.www.meb_bank.model.input.InpValidateLoan;
import ir.lorvilor.www.meb_bank.model.output.OutLoanRepay;
import ir.lorvilor.www.meb_bank.model.output.OutValidateLoan;

import java.util.HashMap;

import security.crypto.CryptoUtils;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanRepayConfirmFragment extends LoanRepayConfirmBase implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewInjector;
    public View rootView6;

    public LoanRepayConfirmFragment() {
        this.viewInjector = new OnViewChangedNotifier();
        HashMap diffMap = new HashMap<String, Boolean>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loan_confirm, container, false);
        }
        // internalFindViewById searches this root. After onDestroyView it is null, and every
        // lookup returns null.
        rootView6 = rootView;
        return rootView;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        dataCard = (CardView) finder.internalFindViewById(R.id.card_view_data);
        sourceText = (SpTextView) finder.internalFindViewById(R.id.text_view_source);
        amountText = (SpTextView) finder.internalFindViewById(R.id.text_view_amount);
        loanText = (SpTextView) finder.internalFindViewById(R.id.text_view_loan);
        loanNameText = (SpTextView) finder.internalFindViewById(R.id.text_view_loan_name);
        transferText = (SpTextView) finder.internalFindViewById(R.id.text_view_transfer);


        // The buttons are looked up as plain views and get listeners only if they exist in the
        // layout.
        View confirmView = finder.internalFindViewById(R.id.confirm);
        View rejectView = finder.internalFindViewById(R.id.reject);
        if (confirmView != null) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoanRepayConfirmFragment fragment = LoanRepayConfirmFragment.this;
                    // Loading is raised at once, and LoanRepayCallback clears it when the reply
                    // arrives.
                    fragment.showLoading();
                    Context context = fragment.getContext();
                    String loan = fragment.request.getLoan();
                    String debit = fragment.request.getDebit();
                    double value = fragment.request.getValue();
                    String tranid = fragment.request.getTranid();
                    String type = fragment.request.getType();
                    String pass = fragment.request.getPass();
                    LoanRepayCallback callback = new LoanRepayCallback(fragment);
                    // A fresh InpLoanRepay is sent instead of the shared request. Only the copy's
                    // password is encrypted, so the request keeps the plain password entered on
                    // the password step, which processRepay later reads.
                    InpLoanRepay repay = new InpLoanRepay();
                    repay.setLoan(loan);
                    repay.setDebit(debit);
                    repay.setValue(value);
                    repay.setTranid(tranid);
                    repay.setType(type);
                    repay.setPass(CryptoUtils.encryptPassword(context, pass));
                    // The task runs on the thread pool executor, so it does not queue behind other
                    // AsyncTasks on the default serial executor.
                    AsyncTask task = new ServerCallTask<>(context, OutLoanRepay.class, InpLoanRepay.class, "loanRepay",
                            callback, false);
                    InpLoanRepay[] repays = {repay};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, repays);
                }
            });
        }

        if (rejectView != null) {
            rejectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reject ends the whole main activity, not just this step.
                    LoanRepayConfirmFragment.this.getMainActivity().finish();
                }
            });
        }

        // The card stays hidden until showValidatedLoan makes it visible, so no partly filled data
        // is shown.
        dataCard.setVisibility(View.GONE);
        showLoading();
        Context context = getContext();
        // Only the loan account number is sent for validation. The reply's transaction id is later
        // copied onto the request by showValidatedLoan.
        String loan = request.getLoan();
        ValidateLoanCallback callback = new ValidateLoanCallback(this);
        InpValidateLoan validateLoan = new InpValidateLoan();
        validateLoan.setAccount(loan);
        AsyncTask task = new ServerCallTask<>(context, OutValidateLoan.class, InpValidateLoan.class, "validateLoan",
                callback, false);
        InpValidateLoan[] loans = {validateLoan};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loans);
    }

    private void applyArgs(Bundle arguments) {
        if (null != arguments) {
            if (arguments.containsKey("mRequest")) {
                this.request = (InpLoanRepay) arguments.getSerializable("mRequest");
            }
            // A validation reply passed as an argument is restored into validatedLoan.
            // onViewChanged still starts a new validation.
            if (arguments.containsKey("mValidateLoan")) {
                this.validatedLoan = (OutValidateLoan) arguments.getSerializable("mValidateLoan");
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewInjector.notifyViewChanged(this);
    }

    public static LoanRepayConfirmFragmentBuilder newBuilder() {
        return new LoanRepayConfirmFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = rootView6;
        return null == rootView ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is current while it registers and initialises
        OnViewChangedNotifier viewInjector = this.viewInjector;
        // The arguments are applied before super.onCreate and before any view exists, so
        // onViewChanged can read request and validatedLoan.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        applyArgs(getArguments());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are released together with the view tree and bound again by the next
        // onViewChanged.
        rootView6 = null;
        dataCard = null;
        sourceText = null;
        amountText = null;
        loanText = null;
        loanNameText = null;
        transferText = null;
    }

    /**
     * Builds a LoanRepayConfirmFragment that carries the builder's arguments, returned with the
     * base type.
     */
    public static class LoanRepayConfirmFragmentBuilder extends FragmentBuilder<LoanRepayConfirmFragmentBuilder, LoanRepayConfirmBase> {
        @Override
        public LoanRepayConfirmBase build() {
            LoanRepayConfirmFragment fragment = new LoanRepayConfirmFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public LoanRepayConfirmFragmentBuilder() {
        }
    }
}
