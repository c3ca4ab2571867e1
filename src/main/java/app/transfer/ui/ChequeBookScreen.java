/*
 * Hooks ChequeBookFragment into the view-change notification cycle so that the cheque book list
 * loads every time the fragment's view is created. onCreate registers this fragment on its own
 * notifier. onCreateView keeps the inflated view for internalFindViewById, and onViewCreated fires
 * onViewChanged, which calls loadChequeBooks.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeBookScreen extends ChequeBookFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    public View inflatedView;

    public ChequeBookScreen() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // swap in this fragment's notifier while it registers itself
        OnViewChangedNotifier viewInjector = this.lifecycleHelper;
        OnViewChangedNotifier viewInjector2 = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // super.onCreate runs while this fragment's notifier is still current, and the previous
        // notifier is restored only afterwards.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewInjector2);
    }

    @Override
    public View onCreateView(LayoutInflater t, ViewGroup viewGroup, Bundle bundle) {
        // The parent inflates and sets up the layout; this class only keeps the returned view for
        // lookups.
        this.inflatedView = super.onCreateView(t, viewGroup, bundle);
        return this.inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without the reference, internalFindViewById returns null until a new view is created.
        this.inflatedView = null;
    }

    @Override
    public void onViewChanged(HasViews findViewFinder) {
        loadChequeBooks();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.inflatedView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }
}
