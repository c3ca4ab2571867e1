/*
 * Concrete loan-selection screen. It inflates its layout, binds views through its own
 * OnViewChangedNotifier, shows the source and loan numbers from the "mRequest" argument, and
 * requests the account list with LoanAccountsCallback as receiver. The lifecycle order matters:
 * onCreate applies the arguments before any view exists, onViewCreated fires the notifier, and
 * onViewChanged then finds the views and starts loading. Bound views are released in
 * onDestroyView.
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanAccountsFragment extends LoanAccountsBase implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewInjector;
    public View rootView8;

    public LoanAccountsFragment() {
        this.viewInjector = new OnViewChangedNotifier();
        HashMap diffMap = new HashMap<String, Boolean>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loan_select_loan, container, false);
        }
        // The root is kept so internalFindViewById can search it. That lookup returns null once
        // onDestroyView has cleared this field.
        rootView8 = rootView;
        return rootView;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        accountList = (RecyclerView) finder.internalFindViewById(R.id.recycler_loan_accounts);
        fromText = (SpTextView) finder.internalFindViewById(R.id.from);
        toText = (SpTextView) finder.internalFindViewById(R.id.to);
        // The request read here comes from the arguments, so onCreate must already have applied
        // them before the view is bound.
        fromText.setText(AppHelper.localizeNumbers(getContext(), this.request.getDebit()));
        InpLoanRepay request = this.request;
        if (request != null && request.getLoan() != null && !this.request.getDebit().isEmpty()) {
            toText.setText(AppHelper.localizeNumbers(getContext(), this.request.getLoan()));
        }
        // The loading state is raised before the accounts request, so the screen shows progress
        // while the call runs.
        showLoading();
        BankApi.getAccounts(getContext(), FeatureType.DEFAULT, false, false, new LoanAccountsCallback(this));
    }

    private void applyArgs(Bundle arguments) {
        if (null != arguments) {
            // Only an "mRequest" entry replaces the request. Without arguments, the field keeps
            // whatever value it already had.
            if (arguments.containsKey("mRequest")) {
                this.request = (InpLoanRepay) arguments.getSerializable("mRequest");
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewInjector.notifyViewChanged(this);
    }

    public static LoanAccountsFragmentBuilder newBuilder() {
        return new LoanAccountsFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = rootView8;
        return null == rootView ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is current while it registers and initialises
        OnViewChangedNotifier viewInjector = this.viewInjector;
        // replaceNotifier returns the notifier that was current, so it can be restored at the end.
        // registerOnViewChangedListener adds this fragment to whichever notifier is current, which
        // is why the swap must come first.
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
        // Dropping the root and the bound views lets the fragment sit on the back stack without
        // holding its old view tree. They are bound again on the next onViewChanged.
        rootView8 = null;
        accountList = null;
        fromText = null;
        toText = null;
    }

    /**
     * Builds a LoanAccountsFragment that carries the builder's arguments, returned with the base
     * type.
     */
    public static class LoanAccountsFragmentBuilder extends FragmentBuilder<LoanAccountsFragmentBuilder, LoanAccountsBase> {
        @Override
        public LoanAccountsBase build() {
            LoanAccountsFragment fragment = new LoanAccountsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public LoanAccountsFragmentBuilder() {
        }
    }
}
