/*
 * Opens the cheque confirmation screen on top of ChqConfirmActivity. It installs this activity's
 * notifier while the superclass is created. Each setContentView overload then triggers
 * onViewChanged, which fills the inherited stepView field.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.confirm;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.cheque.confirm.ChqConfirmActivity;

import com.shuhart.stepview.StepView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeConfirmActivity_
    extends ChqConfirmActivity
    implements HasViews, OnViewChangedListener
{

    private final Map<Class<?> , Object> injectedBeans = new HashMap<Class<?> , Object> ();

    public final OnViewChangedNotifier bindings = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is current only while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.bindings);
        // Set before super.onCreate, so the field is already assigned when the superclass's
        // creation code runs.
        sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.bindings.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast to StepView fails if step_view is another view type, and stepView becomes null
        // when the current layout lacks that id.
        stepView = ((StepView) hasViews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.step_view));
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.bindings.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.bindings.notifyViewChanged(((HasViews) this));
    }

}
