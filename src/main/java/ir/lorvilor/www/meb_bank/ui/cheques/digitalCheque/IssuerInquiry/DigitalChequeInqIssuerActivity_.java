/*
 * Runs the ChqInquiryActivity screen with its own Prefs and view-change notification added around
 * it. onCreate assigns prefs, makes injectionHelper current and registers the activity, calls the
 * base onCreate, then puts the previous notifier back, and it sets no layout itself. Every
 * setContentView overload calls up first and then notifies injectionHelper.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.IssuerInquiry;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import i.b.a.e.i.t9.l.chqinquiry.ChqInquiryActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DigitalChequeInqIssuerActivity_ extends ChqInquiryActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public DigitalChequeInqIssuerActivity_() {
        new HashMap<>();
    }

    /**
     * Nothing to wire here, so a notification after setContentView does nothing further.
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
        // Putting the old notifier back does not stop later notifications, because setContentView
        // talks to injectionHelper directly.
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, taking its type from the caller, and an id absent from the layout
        // returns null.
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
