package ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.HolderInquiry;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import cheque.holder.ChequeHolderActivity;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class DigitalChequeInqHolderActivity_ extends ChequeHolderActivity implements a, b {

    public final c_2 injectionHelper = new c_2();

    public DigitalChequeInqHolderActivity_() {
        new HashMap<>();
    }

    /**
     * This screen binds no views of its own here, so the argument is unused.
     */
    @Override
    public void I(final a viewFinder) {}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This activity's notifier is current while the base class creates its views
        c_2 previousViewInjector = c_2.b;
        // This activity's helper is swapped in only for the length of super.onCreate and the
        // previous value is restored after it. prefs must be set before the base onCreate runs.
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
        // Unchecked cast chosen by the caller. An unknown id returns null.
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
