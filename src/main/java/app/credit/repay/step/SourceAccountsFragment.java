/*
 * First step of the repayment flow, listing accounts to choose the source from. onCreate restores
 * the request and account from the arguments with this fragment's notifier installed, and
 * onCreateView inflates the layout. onViewCreated fires onViewChanged, which binds the list and
 * source label and shows any source account already in the request. It then calls
 * triggerHostUpdate and requests the accounts, whose response goes to LoanAccountListCallback. The
 * request is sent each time the view is created, so returning to this step fetches the list again.
 */
package app.credit.repay.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.net.BankApi;

import app.prefs.Prefs;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SourceAccountsFragment extends LoanAccountSelectBaseFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    /**
     * Installed as the current notifier only during onCreate, so listeners registered then attach
     * here.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    public SourceAccountsFragment() {
        new HashMap<>();
    }

    public static Builder newBuilder() {

        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // replaceNotifier returns the notifier it displaced, which is put back once super.onCreate
        // returns.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.helper = new Prefs(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // createStepFragment or the Builder sets these arguments under "mRequest" and
        // "outAccountInner". A missing key leaves its field as it was.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mRequest")) {
                this.repayRequest = (InpCreditCardRepay) args.getSerializable("mRequest");
            }
            if (args.containsKey("outAccountInner")) {
                this.selectedAccount = (OutAccountInner) args.getSerializable("outAccountInner");
            }
        }

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A fresh layout is inflated on every call; onViewChanged binds its views again.
        rootView = null;

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_credit_select_source, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The view fields are cleared after the superclass runs, so later lookups and callbacks
        // see null.
        super.onDestroyView();
        this.rootView = null;
        this.accountList = null;
        this.fromView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        accountList = viewFinder.internalFindViewById(R.id.recycler_source_accounts);
        fromView = viewFinder.internalFindViewById(R.id.from);

        // The label is filled only when the request already names a non-empty source account, such
        // as after coming back with the back button.
        if (repayRequest != null && repayRequest.getFromAccount() != null && !repayRequest.getFromAccount().isEmpty()) {
            fromView.setText(AppHelper.localizeNumbers(getContext(), repayRequest.getFromAccount()));
        }

        triggerHostUpdate();
        // Fetches the account list with FeatureType.DEFAULT; LoanAccountListCallback receives it
        // with this fragment as owner.
        BankApi.getAccounts(getContext(), FeatureType.DEFAULT, false, false, new LoanAccountListCallback(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before inflation and after onDestroyView.
        View view = this.rootView;

        if (view == null) {
            return null;
        }

        return view.findViewById(id);
    }

    /**
     * build() creates a SourceAccountsFragment with the builder's arguments, typed as its base
     * class.
     */
    public static class Builder extends FragmentBuilder<Builder, LoanAccountSelectBaseFragment> {
        @Override
        public LoanAccountSelectBaseFragment build() {
            SourceAccountsFragment fragment = new SourceAccountsFragment();
            fragment.setArguments(args);
            return fragment;
        }


    }
}
