/*
 * Wraps the cheque submit activity so that each time a content view is set, the step_view widget
 * is looked up into stepView. onCreate makes submitInjector the current notifier, registers this
 * activity on it, runs the superclass creation and restores the previous notifier. Every
 * setContentView overload then notifies submitInjector, which rebinds the field.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.submit;

import app.cheque.submit2.ChequeSubmitActivity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ir.lorvilor.www.meb_bank.R;
import app.prefs.Prefs;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeSubmitActivity_
        extends ChequeSubmitActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier submitInjector = new OnViewChangedNotifier();

    public ChequeSubmitActivity_() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews target) {
        // stepView becomes null if the layout just set lacks step_view, because the lookup is a
        // plain findViewById.
        stepView = target.internalFindViewById(R.id.step_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this injector is the current one only while the superclass is created
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(submitInjector);
        // Assigned before super.onCreate, so it is already set while the superclass creation runs.
        sessionChecker = new Prefs((this));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        submitInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        submitInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying only after super has set the layout ensures onViewChanged searches the new
        // hierarchy.
        super.setContentView(layoutResID);
        submitInjector.notifyViewChanged(this);
    }

}
