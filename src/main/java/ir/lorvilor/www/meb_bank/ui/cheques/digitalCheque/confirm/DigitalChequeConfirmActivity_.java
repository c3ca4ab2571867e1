/*
 * Fills the step view field of the cheque confirm screen once a layout is set. onCreate makes this
 * activity's notifier current and registers the activity as its listener for the span of the base
 * onCreate. Each setContentView overload then notifies that notifier, which calls onViewChanged to
 * look up the step view.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.confirm;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.shuhart.stepview.StepView;

import app.prefs.Prefs;
import i.b.a.e.i.t9.l.confirm.ChequeConfirmActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DigitalChequeConfirmActivity_ extends ChequeConfirmActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public DigitalChequeConfirmActivity_() {
        new HashMap();
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // stepView stays null if the layout lacks R.id.step_view, since findViewById returns null
        // for an id it cannot find.
        stepView = (StepView)viewfinder.internalFindViewById(R.id.step_view);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewinjector = injector;
        // The previous notifier is kept so it can be restored once the base onCreate returns.
        OnViewChangedNotifier viewinjector1 = OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Assigned before super.onCreate, so it is already set while the base class's onCreate
        // runs.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector1);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }
}
