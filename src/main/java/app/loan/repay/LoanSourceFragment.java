/*
 * First step of loan repayment, listing the accounts to pay from. onCreate reads the request from
 * the "mRequest" argument and onCreateView inflates the source-account layout. onViewCreated then
 * makes the notifier call onViewChanged. That call binds the list and label, shows the request's
 * debit account if it has one, and asks the server for accounts with an AccountCallback.
 */
package app.loan.repay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.net.BankApi;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanSourceFragment extends SourceAccountFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier that holds this fragment as a listener and calls onViewChanged once its view
     * exists.
     */
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private final Map<Class, Object> injectedMap = new HashMap();
    /**
     * Layout root used for view lookups; null before inflation and after onDestroyView.
     */
    public View rootView4;


    public LoanSourceFragment() {
    }

    public static LoanSourceFragment.LoanSourceFragmentBuilder newBuilder() {
        return new LoanSourceFragment.LoanSourceFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.accountList = (RecyclerView) finder.internalFindViewById(R.id.recycler_source_accounts);
        this.fromText = (SpTextView) finder.internalFindViewById(R.id.from);
        // The host must be a LoanStepActivity; the cast fails otherwise.
        this.host = (LoanStepActivity) this.getActivity();
        if (this.request != null) {
            // Only a non-empty debit account is shown, so on first entry the label keeps its
            // layout text.
            if (this.request.getDebit() != null && !this.request.getDebit().isEmpty()) {
                this.fromText.setText(AppHelper.localizeNumbers(this.getContext(), this.request.getDebit()));
            }
        }
        triggerHostUpdate();
        // Runs asynchronously; the list fills only when AccountCallback receives the response.
        BankApi.getAccounts(this.getContext(), FeatureType.DEFAULT, false, false, new AccountCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while it registers, then restore the previous one.
        OnViewChangedNotifier oldStaticHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.prefs = new Prefs(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle data = getArguments();
        if (data != null && data.containsKey("mRequest")) {
            // Read before super.onCreate, so the request is in place before any view binding.
            this.request = (InpLoanRepay) data.getSerializable("mRequest");
        }

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldStaticHelper);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Cleared first, so every call inflates a fresh layout.
        this.rootView4 = null;
        if (this.rootView4 == null) {
            this.rootView4 = layoutInflater.inflate(R.layout.fragment_loan_select_source, viewGroup, false);
        }
        return this.rootView4;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView4 = null;
        // Dropping the view references releases the old hierarchy until the next onCreateView.
        this.accountList = null;
        this.fromText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no layout is inflated.
        return (T) (rootView4 == null? null : rootView4.findViewById(id));
    }

    public static class LoanSourceFragmentBuilder extends FragmentBuilder<LoanSourceFragmentBuilder, SourceAccountFragment> {
        @Override
        public SourceAccountFragment build() {
            // Puts the builder's arguments on a new fragment, so "mRequest" reaches onCreate.
            LoanSourceFragment fragment = new LoanSourceFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public LoanSourceFragmentBuilder() {
        }
    }
}
