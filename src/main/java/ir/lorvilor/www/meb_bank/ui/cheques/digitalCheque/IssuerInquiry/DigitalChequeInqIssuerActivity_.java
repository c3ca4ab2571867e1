package ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.IssuerInquiry;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import i.b.a.e.i.t9.l.chqinquiry.ChqInquiryActivity;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class DigitalChequeInqIssuerActivity_ extends ChqInquiryActivity implements a, b {

    public final c_2 injectionHelper = new c_2();

    public DigitalChequeInqIssuerActivity_() {
        new HashMap<>();
    }

    /**
     * No views are bound here, and the argument is ignored.
     */
    @Override
    public void I(final a viewFinder) {}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This activity's notifier is current while the base class creates its views
        c_2 previousViewInjector = c_2.b;
        // The static value is replaced only around super.onCreate and the old one is restored
        // afterwards. prefs is assigned first so the base class sees it during its onCreate.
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
        // The caller picks T without a check. A mismatched type throws ClassCastException at the
        // use site, and a missing id yields null.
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
