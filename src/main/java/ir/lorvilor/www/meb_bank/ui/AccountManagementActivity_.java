package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.Prefs;
import app.ui.AccountManagementActivity2;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Same as AccountManagementActivityV2_ but over AccountManagementActivity2, storing R.id.container
 * in accountContainer.
 */
public final class AccountManagementActivity_
    extends AccountManagementActivity2
    implements a, b
{

    public final c_2 injector = new c_2();

    public AccountManagementActivity_() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    public void I(a finder) {
        accountContainer = ((LinearLayout) finder.z(R.id.container));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is the current one while the base class initialises
        c_2 previousViewInjector = c_2.b;
        // The earlier c_2.b comes back after super.onCreate, so the swap must bracket only that
        // call.
        c_2.b = injector;
        // Assigned before super.onCreate so the base onCreate already has it.
        super.sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previousViewInjector;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        a0();
        Y().m(layoutResID);
        injector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        injector.a(this);
    }

}
