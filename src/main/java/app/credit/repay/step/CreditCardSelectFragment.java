/*
 * Shows the card selection screen: it binds views, displays the chosen source account and any card
 * already chosen, and asks the server for the credit card list. The lifecycle order matters.
 * onCreate restores the request and the selected account from the arguments, onCreateView inflates
 * the layout, and onViewCreated fires onViewChanged through viewBinder. The server reply then goes
 * through CreditCardListCallback into populateCards. onDestroyView clears every view reference
 * that the fragment and its base hold.
 */
package app.credit.repay.step;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.common.net.AccountForwardCallback;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({"unused", "UnusedReturnValue", "ConstantConditions", "rawtypes"})
public final class CreditCardSelectFragment extends CreditCardSelectBaseFragment implements HasViews, OnViewChangedListener {

    public View view;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public CreditCardSelectFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Views are found through internalFindViewById, so they resolve to null if no layout has
        // been inflated.
        accountList = finder.internalFindViewById(R.id.recycler_loan_accounts);
        fromView = finder.internalFindViewById(R.id.from);
        toView = finder.internalFindViewById(R.id.to);

        // The source account chosen in the previous step is shown with localized digits.
        fromView.setText(AppHelper.localizeNumbers(getContext(), repayRequest.getFromAccount()));

        // A card already on the request, for example when returning to this step, is shown in
        // toView.
        if (repayRequest!=null && repayRequest.getToCrdAccount()!=null && !repayRequest.getFromAccount().isEmpty())
            toView.setText(AppHelper.localizeNumbers(getContext(), repayRequest.getToCrdCard()));

        // The host is updated before the server call starts, and CreditCardListCallback calls
        // refreshHost again once the reply arrives.
        triggerHostUpdate();

        ServerCallTask task = new ServerCallTask<>(getContext(), OutAccount.class, InpEmpty.class,
                "getCreditCardList", new AccountForwardCallback(new CreditCardListCallback(this)), true);

        // On THREAD_POOL_EXECUTOR the call runs in parallel with other AsyncTasks instead of
        // waiting on the serial default executor. The reply passes through AccountForwardCallback
        // to CreditCardListCallback.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty());

    }

    @Override @Nullable
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when view is unset.
        return view == null ? null : (T)view.findViewById(id);
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewBinder the current notifier, so registerOnViewChangedListener
        // attaches this fragment to it. The previous notifier is restored at the end.
        OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        this.helper = new Prefs(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // Arguments are read before super.onCreate, so repayRequest and selectedAccount are
        // already set for the base class. Keys missing from the bundle leave those fields
        // unchanged.
        if (getArguments() != null) {
            Bundle savedState = getArguments();

            if (savedState.containsKey("mRequest"))
                this.repayRequest = (InpCreditCardRepay) savedState.getSerializable("mRequest");

            if (savedState.containsKey("outAccountInner"))
                this.selectedAccount = (OutAccountInner) savedState.getSerializable("outAccountInner");
        }

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldBinder);
    }

    @Override @CallSuper @Nullable
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without being attached, and the fragment manager later adds it to
        // container.
        view = inflater.inflate(
                R.layout.fragment_credit_select_credit, container, false);

        return view;
    }

    @Override @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        this.view = null;
        this.accountList = null;
        this.fromView = null;
        this.toView = null;
    }

    @Override @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Triggers onViewChanged, where views are bound and the card list request starts.
        viewBinder.notifyViewChanged(this);

    }

    public static CreditCardSelectBuilder newBuilder() {
        return new CreditCardSelectBuilder();
    }

    // Builds the fragment with the builder's argument bundle, so onCreate can restore the request
    // and the account.
    public static class CreditCardSelectBuilder
            extends FragmentBuilder<CreditCardSelectBuilder, CreditCardSelectBaseFragment> {
        @Override
        public CreditCardSelectBaseFragment build() {
            CreditCardSelectFragment fragment = new CreditCardSelectFragment();
            fragment.setArguments(args);
            return fragment;
        }


    }

}
