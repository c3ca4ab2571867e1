/*
 * Binds the step view of the Satna screen into an inherited field each time a content view is set,
 * using a notifier that this activity registers on only during creation. The parent's onCreate
 * runs with that notifier current, and every setContentView override notifies it afterward.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.ui.BaseSatnaActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SatnaActivity_
    extends BaseSatnaActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private Map<Class<?>, Object> objectGraph_ = new HashMap<Class<?>, Object> ();

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })

    public void onCreate(Bundle bundle) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier old$helper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Assigned before the parent's onCreate, which can therefore already use it.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(old$helper);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Uses the R class imported at the top; a layout without step_view leaves stepView null.
        stepView = finder.internalFindViewById(R.id.step_view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling notifyViewChanged after super.setContentView runs onViewChanged once the views
        // exist.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return(T)(findViewById(id));
    }

}
