/*
 * Shows the beneficiary-accounts screen on top of AccountsFragment and wires its views through
 * AndroidAnnotations' OnViewChangedNotifier. onCreate registers this fragment with its own
 * viewBinder, and onCreateView inflates the layout into contentView. onViewCreated then fires the
 * binder, which calls onViewChanged to attach the add-button listener and reload the list.
 * onDestroyView clears contentView, so later lookups return null.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountsBeneficiaryFragment extends AccountsFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    private class AddClickListener implements View.OnClickListener {
        AddClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Clicks on the add button have no action here.
        }
    }

    public AccountsBeneficiaryFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        View findViewById = viewFinder.internalFindViewById(R.id.add_ben);
        if (findViewById != null) {
            findViewById.setOnClickListener(new AddClickListener());
        }
        // Runs on every view creation, after the add listener is attached, so a recreated view
        // also gets a freshly loaded list.
        refreshList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The static notifier is swapped for this fragment's viewBinder so that
        // registerOnViewChangedListener below lands on this instance. The previous notifier is put
        // back after super.onCreate.
        OnViewChangedNotifier notifier = this.viewBinder;
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_accounts_beneficiary, viewGroup, false);
        this.context = this.rootView.getContext();
        this.contentView = this.rootView;
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewBinder.notifyViewChanged(this);
    }

    /**
     * Lookups go through contentView, so they return null before onCreateView and after
     * onDestroyView; the null check in onViewChanged allows for that.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(i);
    }
}
