/*
 * Creates BeneficiaryActivity with sessionChecker filled in before the base onCreate runs,
 * registering itself on its own notifier while that notifier is current. Every setContentView
 * overload then fires onViewChanged so view lookups happen only after a layout exists.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.Prefs;
import app.ui.BeneficiaryActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the preferences and view fields used by BeneficiaryActivity.
 */
public final class BeneficiaryActivity_ extends BeneficiaryActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Map<Class<?>, Object> injectables = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While viewNotifier is current, registerOnViewChangedListener attaches this activity to
        // it; the earlier notifier returns after super.onCreate.
        OnViewChangedNotifier lastNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // onViewChanged runs after the hierarchy is attached, so its lookups can succeed.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews findable) {
        // container is looked up into a local and not kept; only addButton and cardTitle become
        // fields, and each is null if the layout lacks that id.
        LinearLayout layout = (LinearLayout) findable.internalFindViewById(R.id.container);
        addButton = (LinearLayout) findable.internalFindViewById(R.id.ll_add_new);
        cardTitle = (SpTextView) findable.internalFindViewById(R.id.txt_addNew);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Resource-id layouts notify the same way, so views bind whichever overload the base class
        // uses.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }
}
