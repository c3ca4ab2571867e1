/*
 * Lists the accounts mapped to the chosen license in a RecyclerView, with this fragment as the
 * adapter's selection listener. The lifecycle wiring matches the confirm page. onCreate registers
 * on the fragment's notifier, onCreateView sets contentView, and onViewCreated fires
 * onViewChanged, which sets up the recycler, adapter and data.
 */
package app.advocacy.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountBaseActivity;
import app.advocacy.adapters.AccountSelectAdapter;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccounts;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountSelectAccountFragment extends AccountSelectAccountFragmentBase implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public AccountSelectAccountFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recycler);
        flowFragment = (AdvocacyAccountBaseActivity) getMainActivity();

        // The adapter is built on an empty list and its accounts field is replaced below from the
        // license, so pageList itself stays empty.
        ArrayList<OutAdvocacyAccounts> pageList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        accountsAdapter = new AccountSelectAdapter(pageList, requireContext());
        // Item selections call back into this fragment, which implements
        // AccountSelectAdapter.AccountSelectListener through its base class.
        accountsAdapter.listener = this;
        recyclerView.setAdapter(accountsAdapter);
        // Requires flowFragment.orgLicense to be set by the previous page. notifyDataSetChanged
        // makes the recycler redraw with the new list.
        accountsAdapter.accounts = flowFragment.orgLicense.getMapedAccounts();
        accountsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // view-change callbacks registered while the fragment is created go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Putting back the previous notifier limits this fragment's notifier to registrations made
        // during its own onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advocacy_account_select_account, container, false);
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // Only the view fields are cleared, so accountsAdapter and flowFragment keep their objects
        // until the next onViewChanged replaces them.
        recyclerView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
