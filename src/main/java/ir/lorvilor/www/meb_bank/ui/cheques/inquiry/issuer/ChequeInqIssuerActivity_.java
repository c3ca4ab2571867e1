/*
 * Wraps the issuer inquiry activity and ties it to its own issuerInjector notifier. onCreate swaps
 * that notifier in, registers this activity, creates the superclass and swaps the previous
 * notifier back. Each setContentView overload notifies issuerInjector after super has installed
 * the view.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.inquiry.issuer;

import cheque.inquiry2.LansaNexActivity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeInqIssuerActivity_
        extends LansaNexActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier issuerInjector = new OnViewChangedNotifier();

    public ChequeInqIssuerActivity_() {
        new HashMap<>();
    }

    /**
     * Left empty, so view-change notifications bind no fields here.
     */
    @Override
    public void onViewChanged(HasViews target) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this injector is the current one only while the superclass is created
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(issuerInjector);
        // Set before super.onCreate, so the field already holds a value during superclass
        // creation.
        sessionChecker = new Prefs((this));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        issuerInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        issuerInjector.notifyViewChanged(this);
    }

    /**
     * Delegates to findViewById, which gives null for an id that is absent from the current
     * layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        issuerInjector.notifyViewChanged(this);
    }

}
