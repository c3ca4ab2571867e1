/*
 * Shows the list of cheque-book series for the submit flow: it inflates its layout, then binds the
 * series container that the base fragment fills once book details arrive. onCreate installs this
 * fragment's own view-change notifier around super.onCreate so that the listener registration
 * lands on it, and restores the previous notifier afterwards. When the view is created, the
 * notifier calls onViewChanged, which looks views up through internalFindViewById against
 * contentView. onDestroyView drops those references.
 */
package app.cheque.submit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

import app.prefs.Prefs;
import ir.lorvilor.www.meb_bank.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChqSubmit21Fragment extends ChqSubmitBaseFragment implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public ChqSubmit21Fragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no such id; onResume in the base class checks it for null before
        // clearing it.
        seriesContainer = (LinearLayout) hasViews.internalFindViewById(R.id.content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        prefs = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made elsewhere off this fragment's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call inflates a fresh view, and attaching it is left to the fragment manager.
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_chq_submit_2_1frg, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        seriesContainer = null;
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
