/*
 * Sets the session field and makes this activity's notifier current for the span of the base
 * onCreate, then notifies that notifier after each setContentView overload. The class does not
 * implement OnViewChangedListener and registers no listener itself, so these notifications reach
 * only listeners that other code registers on this notifier while it is current.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.requestChequeBook;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.chequebook.ui.ChequeBookActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestDigitalChequeBookActivity_ extends ChequeBookActivity
    implements HasViews
{

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public RequestDigitalChequeBookActivity_() {
        new HashMap();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewinjector = injector;
        OnViewChangedNotifier viewinjector1 = OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Assigned before super.onCreate so the base class sees it. The previous notifier is
        // restored afterward, so this one stops being current.
        sessionChecker = new Prefs(this);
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
