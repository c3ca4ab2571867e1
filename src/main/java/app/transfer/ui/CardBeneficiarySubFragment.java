/*
 * Adds AndroidAnnotations view plumbing to CardBeneficiaryFragment. onCreate registers this
 * fragment with its own notifier, and onCreateView keeps the inflated view in contentView.
 * onViewCreated runs the base setup and then notifies, which calls onViewChanged and from it the
 * empty onActivityCreated hook. internalFindViewById searches contentView and returns null once
 * onDestroyView has cleared it.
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

public final class CardBeneficiarySubFragment extends CardBeneficiaryFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public CardBeneficiarySubFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onActivityCreated();
    }

    // Installs this fragment's notifier while the injected fields are set up, then restores the previous one.
    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier notifier = this.onViewChangedNotifier;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // prefs is assigned before super.onCreate runs, so it is set for the rest of creation.
        prefs = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restoring the previous notifier limits the static replacement to this onCreate call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return contentView = super.onCreateView(inflater, group, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // super runs first so the base binding and beneficiary request happen before listeners are
        // notified.
        super.onViewCreated(view, bundle);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null after onDestroyView rather than searching a destroyed view.
        View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }
}
