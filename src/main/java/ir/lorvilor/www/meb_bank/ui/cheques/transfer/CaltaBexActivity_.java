/*
 * Wires the CaltaBexActivity screen to AndroidAnnotations view binding. onCreate installs this
 * instance's notifier, registers the activity as its listener and stores a Prefs session, and each
 * setContentView overload then fires the notifier so that onViewChanged looks up stepView. This
 * class never calls setContentView itself, so stepView stays unset until something does.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.transfer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.cheque.transfer2.CaltaBexActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaltaBexActivity_ extends CaltaBexActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; all three setContentView overloads fire it once the layout
     * is in place.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CaltaBexActivity_() {
        // the map is created but never kept
        new HashMap<>();
    }

    private void init_(Bundle savedInstanceState) {
        sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped to this one so that registerOnViewChangedListener
        // inside init_ attaches to it; the previous one is put back after super.onCreate so it is
        // not left holding this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the current layout has no step_view.
        stepView = hasViews.internalFindViewById(R.id.step_view);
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
