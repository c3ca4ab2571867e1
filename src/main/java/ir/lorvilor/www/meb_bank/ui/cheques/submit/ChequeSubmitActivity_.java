package ir.lorvilor.www.meb_bank.ui.cheques.submit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ir.lorvilor.www.meb_bank.R;
import app.prefs.Prefs;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Every setContentView overload ends with the injector call, so it runs only after the new content
 * is attached, whichever overload is used.
 */
public final class ChequeSubmitActivity_
        extends ChequeSubmitActivity
        implements a, b {

    public final c_2 submitInjector = new c_2();

    public ChequeSubmitActivity_() {
        new HashMap<>();
    }

    @Override
    public void I(a target) {
        // Stays null if the current layout has no view with this id.
        stepView = target.z(R.id.step_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this injector is the current one only while the superclass is created
        c_2 old = c_2.b;
        c_2.b = submitInjector;
        // Assigned before super.onCreate, so the superclass already sees a non-null
        // sessionChecker.
        sessionChecker = new Prefs((this));
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = old;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        submitInjector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        submitInjector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        a0();
        Y().m(layoutResID);
        submitInjector.a(this);
    }

}
