/*
 * First step of cheque submission: it inflates the account list layout, binds the container and
 * empty label, and requests the accounts. onCreate registers this fragment with its own view
 * notifier, and onViewCreated fires that notifier. This leads to onViewChanged, which binds the
 * views and calls BankApi.getAccounts with onAccountsLoaded as the callback. onDestroyView drops
 * the view references, so a response that arrives late adds no rows.
 */
package app.cheque.submit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeAccountStepFragment extends AccountListFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public ChequeAccountStepFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewBinder the current notifier so the registration below attaches to it; the
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);

        // helper is inherited from BaseFragment and is set here, before super.onCreate runs.
        helper = new Prefs(getActivity());

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Resetting contentView means a fresh layout is inflated on every call.
        contentView = null;

        if (contentView == null) {
            //Inflate the view based on the provided layout resource
            contentView = inflater.inflate(R.layout.fragment_chq_submit_1_frg, container, false);
        }

        return contentView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        accountContainer = null;
        emptyText = null;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Views are looked up through internalFindViewById, so they come back null if contentView
        // is not inflated.
        this.accountContainer = finder.internalFindViewById(R.id.content);
        this.emptyText = finder.internalFindViewById(R.id.emptyText);

        // The progress shown here is dismissed in onAccountsLoaded.
        if (getActivity() != null)
            ProgressHelper.show(this.getContext());
        BankApi.getAccounts(getActivity(), FeatureType.DEFAULT, false, false, ChequeAccountStepFragment.this::onAccountsLoaded);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        // Returns null before onCreateView and after onDestroyView.
        return (contentView == null) ? null : contentView.findViewById(id);
    }


}
