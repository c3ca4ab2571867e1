package ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.checkBookTracking;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.lansanex.LansaNexBaseActivity;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class DigitalChequeBookTrackingActivity_ extends LansaNexBaseActivity implements a, b {

    public final c_2 injectionHelper = new c_2();

    public DigitalChequeBookTrackingActivity_() {
        new HashMap<>();
    }

    /**
     * Nothing is bound in this method, so the argument goes unused.
     */
    @Override
    public void I(final a viewFinder) {}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This activity's notifier is current while the base class creates its views
        c_2 previousViewInjector = c_2.b;
        // The prior static value is saved, replaced while super.onCreate runs, then put back.
        // prefs is set beforehand so the base class's onCreate already has it.
        c_2.b = injectionHelper;
        this.prefs = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previousViewInjector;
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        injectionHelper.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        // Unchecked cast whose type the caller decides. A missing id gives null, and a wrong type
        // throws ClassCastException where the result is used.
        return (T)super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        a0();
        {
            Y().m(layoutResID);
        }
        {
            injectionHelper.a(this);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        {
            Y().o(view, params);
        }
        {
            injectionHelper.a(this);
        }
    }
}
