/*
 * Specializes the Sheba beneficiary list by binding views through an AndroidAnnotations notifier.
 * onCreate registers this fragment with its own scope, onViewCreated lets the base class build the
 * list and then fires that scope, and onViewChanged binds the add button and refreshes the list
 * again. Child lookups go through the retained view, which is cleared when the view is destroyed.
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

public final class AddBeneficiaryFragment extends ShebaBeneficiaryFragment implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier scope = new OnViewChangedNotifier();
    public View view;

    public AddBeneficiaryFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the same layout as the base class and keeps the result in both rootView and
        // view, so internalFindViewById can search it.
        rootView = layoutInflater.inflate(R.layout.fragment_sheba_beneficiary, viewGroup, false);
        this.context = rootView.getContext();
        view = rootView;
        return view;
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        if (this.view == null) {
            return null;
        }
        return this.view.findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // this fragment's notifier is current while the base class is created
        OnViewChangedNotifier notifier = this.scope;
        // replaceNotifier makes scope current and returns the old notifier. The listener
        // registered below therefore lands in scope, and the old notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view2, Bundle bundle) {
        super.onViewCreated(view2, bundle);
        // super.onViewCreated has already requested the list, so refreshList in onViewChanged
        // sends a second request for the same data.
        this.scope.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view2 = hasViews.internalFindViewById(R.id.add_ben);
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the add button has no action
                }
            });
        }
        refreshList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this is null, internalFindViewById returns null instead of searching a destroyed
        // layout.
        this.view = null;
    }
}
