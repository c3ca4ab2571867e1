package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.ui.ReprintListActivity;

import java.util.HashMap;
import java.util.Map;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds the reprint list container and the text view shown when no transaction is found.
 */
public final class ReprintListActivity_
    extends ReprintListActivity
    implements a, b
{

    public final c_2 injectionHelper = new c_2();
    private Map<Class<?>, Object> objectGraph_ = new HashMap<Class<?>, Object> ();

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })

    public void onCreate(Bundle bundle) {
        // listeners registered during creation go to this activity's notifier
        c_2 old$helper = c_2.b;
        c_2.b = injectionHelper;
        // Set before super.onCreate so sessionChecker is usable while the base class is being
        // created.
        sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(bundle);
        // Restores the previous static value after creation.
        c_2.b = old$helper;
    }

    @Override
    public void I(a finder) {
        rowContainer = finder.z(ir.lorvilor.www.meb_bank.R.id.container);
        titleView4 = finder.z(ir.lorvilor.www.meb_bank.R.id.text_view_no_tran_found);
    }

    /**
     * Each overload passes this activity to injectionHelper only after the content view is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.a(this);
    }

    /**
     * This is an unchecked cast, so a wrong view type throws ClassCastException at the assignment.
     */
    @Override
    public <T extends View> T z(int id) {
        return(T)(findViewById(id));
    }

}
