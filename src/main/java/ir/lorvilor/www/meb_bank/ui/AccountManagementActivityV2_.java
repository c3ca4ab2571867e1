package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.Prefs;
import app.ui.AccountManagementActivity3;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds only R.id.container into AccountManagementActivity3's containerLayout; there are no extras
 * and no listeners.
 */
public final class AccountManagementActivityV2_
    extends AccountManagementActivity3
    implements a, b
{

    public final c_2 injector = new c_2();

    public AccountManagementActivityV2_() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    public void I(a finder) {
        containerLayout = ((LinearLayout) finder.z(R.id.container));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is the current one while the base class initialises
        c_2 previousViewInjector = c_2.b;
        // The previous c_2.b is restored right after super.onCreate, so only that call sees this
        // injector.
        c_2.b = injector;
        // Set before super.onCreate so the base class has it during its onCreate.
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
