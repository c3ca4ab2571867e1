/*
 * Hosts a tabbed screen built on ScmTabsActivity. onCreate sets up a Prefs session and view
 * binding, then inflates activity_scm_add_factor. The resulting onViewChanged call binds the
 * viewPager and tabs views into pager and tabLayout.
 */
package ir.lorvilor.www.meb_bank.ui.credit.payment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.credit.scm.ScmTabsActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScmAddFactorActivity_ extends ScmTabsActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ScmAddFactorActivity_() {
        // the map is created but never kept
        new HashMap<>();
    }

    private void init_(Bundle savedInstanceState) {
        sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that init_ registers the listener on it; the old
        // notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here is what triggers onViewChanged, so pager and tabLayout are still null
        // throughout super.onCreate.
        setContentView(R.layout.activity_scm_add_factor);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either field is null if the layout lacks that id.
        pager = hasViews.internalFindViewById(R.id.viewPager);
        tabLayout = hasViews.internalFindViewById(R.id.tabs);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
