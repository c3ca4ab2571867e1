/*
 * Extends LocationActivity so its views can be injected. onCreate makes this activity's own
 * notifier the current one while the base class is created, then restores whichever notifier was
 * current before. Each setContentView overload sets the content first and then notifies listeners,
 * passing this activity as the HasViews source. internalFindViewById simply delegates to
 * findViewById.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import core.bank.app.main.helper.ActivityHelper;
import core.bank.app.main.ui.LocationActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationActivity_ extends LocationActivity
        implements HasViews {

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public LocationActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.b;
        OnViewChangedNotifier.b = injector;
        // Set before super.onCreate, so activityHelper exists throughout the base class's
        // creation.
        activityHelper = new ActivityHelper(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.b = previousNotifier;
    }

    @Override
    public void setContentView(int layoutResID) {
        S();
        Q().m(layoutResID);
        // Notification follows the content change, so listeners look up views in the newly set
        // layout.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        S();
        Q().o(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
