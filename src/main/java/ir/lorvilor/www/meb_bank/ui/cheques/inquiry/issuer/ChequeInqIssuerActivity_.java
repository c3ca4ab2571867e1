package ir.lorvilor.www.meb_bank.ui.cheques.inquiry.issuer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * All three setContentView overloads end with the injector call, after the content is attached.
 */
public final class ChequeInqIssuerActivity_
        extends LansaNexActivity
        implements a, b {

    public final c_2 issuerInjector = new c_2();

    public ChequeInqIssuerActivity_() {
        new HashMap<>();
    }

    /**
     * No views are bound for this screen.
     */
    @Override
    public void I(a target) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this injector is the current one only while the superclass is created
        c_2 old = c_2.b;
        c_2.b = issuerInjector;
        // Assigned before super.onCreate so the superclass can use it at once.
        sessionChecker = new Prefs((this));
        c_2.b(this);
        super.onCreate(savedInstanceState);
        // Restored only after super.onCreate returns, so the static field holds this screen's
        // injector for that whole call.
        c_2.b = old;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        issuerInjector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        issuerInjector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        a0();
        Y().m(layoutResID);
        issuerInjector.a(this);
    }

}
