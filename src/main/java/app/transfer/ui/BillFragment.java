/*
 * Binds the account picker for bill payment. onCreate makes this fragment's notifier current while
 * the superclass is created. onCreateView inflates the layout and keeps it as contentView.
 * onViewCreated then fires the notifier, so onViewChanged runs once the views exist. onViewChanged
 * finds its views through internalFindViewById, shows a progress indicator, requests the account
 * list with onAccountsLoaded as callback, and fills the two labels from the "p1" and "p2"
 * arguments. onDestroyView clears the view references that onViewChanged set.
 */
package app.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillFragment extends AccountListFragment2 implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public BillFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches only contentView, so it gives null before onCreateView or after
        // onDestroyView.
        accountContainer = (LinearLayout) hasViews.internalFindViewById(R.id.content);
        this.selectedAccount = (SpTextView) hasViews.internalFindViewById(R.id.from);
        this.titleTxt = (SpTextView) hasViews.internalFindViewById(R.id.to);
        // The progress indicator is shown only while an activity is attached, but the account
        // request below is sent either way.
        if (getActivity() != null) {
            ProgressHelper.show(getContext());
        }
        // onViewChanged is driven from onViewCreated, so the account list is requested again each
        // time the view is recreated.
        BankApi.getAccounts(getActivity(), FeatureType.DEFAULT, false, false, this::onAccountsLoaded);
        SpTextView selectedAccountView = this.selectedAccount;
        Context context = getContext();
        app.support.ViewUtils.setArgumentText(getArguments(), "p1", context, selectedAccountView);
        SpTextView titleView = this.titleTxt;
        Context titleContext = getContext();
        app.support.ViewUtils.setArgumentText(getArguments(), "p2", titleContext, titleView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // install this fragment's notifier while the superclass is being created
        OnViewChangedNotifier notifier = this.viewNotifier;
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate. The listener registered in between is tied to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Putting the previous notifier back keeps listeners registered later from landing on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_bill_1_frg, group, false);
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding the destroyed view hierarchy while the
        // instance itself stays alive.
        contentView = null;
        accountContainer = null;
        selectedAccount = null;
        titleTxt = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
