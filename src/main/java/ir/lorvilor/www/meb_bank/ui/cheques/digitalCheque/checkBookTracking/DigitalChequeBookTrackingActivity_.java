/*
 * Runs the LansaNexBaseActivity screen with its own Prefs and view-change notification added
 * around it. onCreate assigns prefs, makes injectionHelper current and registers the activity,
 * runs the base onCreate, then restores the previous notifier, and it loads no layout itself. Each
 * setContentView overload passes the call up before notifying injectionHelper.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.checkBookTracking;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.lansanex.LansaNexBaseActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DigitalChequeBookTrackingActivity_ extends LansaNexBaseActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public DigitalChequeBookTrackingActivity_() {
        new HashMap<>();
    }

    /**
     * No views are looked up here, so the notification sent after each setContentView ends without
     * effect.
     */
    @Override
    public void onViewChanged(final HasViews viewFinder) {}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This activity's notifier is current while the base class creates its views
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        this.prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Later notifications are unaffected by this restore, since each setContentView calls
        // injectionHelper directly.
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's target type, so an id missing from the layout yields
        // null.
        return (T)super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        {
            super.setContentView(layoutResID);
        }
        {
            injectionHelper.notifyViewChanged(this);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        {
            super.setContentView(view, params);
        }
        {
            injectionHelper.notifyViewChanged(this);
        }
    }
}
