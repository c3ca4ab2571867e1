/*
 * Extends AccountDetailsFragment to inflate the account details layout, expose it as the shared
 * rootView, and bind the tab scroller through an AndroidAnnotations OnViewChangedNotifier.
 * onCreate installs this instance's notifier while the parent's onCreate runs, registers the
 * fragment as its listener, and then restores the previous notifier. onViewCreated loads the
 * account views and fires the notifier, which calls onViewChanged; that method looks views up
 * through internalFindViewById. onDestroyView clears the view references.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.HashMap;

import app.prefs.Prefs;
import ir.lorvilor.www.meb_bank.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountDetailsFragment2 extends AccountDetailsFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public AccountDetailsFragment2() {
        new HashMap();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent; the fragment manager adds the returned view to
        // the container itself.
        this.contentView = layoutInflater.inflate(R.layout.fragment_account_details_frg, viewGroup, false);
        // rootView is the field the base class and callbacks check, so it must point at the same
        // inflated view.
        this.rootView = this.contentView;
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Runs before the notifier fires, so scrollView is not yet bound by onViewChanged while
        // loadAccountViews executes.
        loadAccountViews();
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.scrollView = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns whatever notifier was current, and it is put back at the end, so
        // the swap only lasts while the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        // Assigned before super.onCreate, so the parent's onCreate already sees a Prefs bound to
        // this activity.
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.scrollView = (NestedScrollView) hasViews.internalFindViewById(R.id.tab1Scroller);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null before onCreateView and after onDestroyView, because contentView is only
        // set between those two calls.
        return this.contentView == null ? null : this.contentView.findViewById(i);
    }
}
