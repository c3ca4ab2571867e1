/*
 * Hosts the cheque-type tabs: it inflates a layout with a view pager and a tab strip and hands
 * both to its parent fragment once the view exists. onCreate creates preferences for the activity
 * and swaps this fragment's notifier in around super.onCreate so that registering itself as
 * listener targets this instance, then puts the previous notifier back. onViewCreated triggers the
 * notifier, which calls onViewChanged. The lookups there read contentView through
 * internalFindViewById, so they only work after onCreateView. onDestroyView clears the view and
 * both widgets.
 */
package app.cheque.submit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;

import app.prefs.Prefs;
import ir.lorvilor.www.meb_bank.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChqSubmit2Fragment extends ChequeTypeFragment implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public ChqSubmit2Fragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup yields null when the id is absent from the inflated layout.
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewPager);
        tabLayout = (SmartTabLayout) hasViews.internalFindViewById(R.id.tabs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        prefs = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_chq_submit_2_frg, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        viewPager = null;
        tabLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on onCreateView having stored contentView; otherwise every lookup in
        // onViewChanged returns null.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
