package ir.lorvilor.www.meb_bank.ui.cheques.selectChequeType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import d.h.e.e_2;

import ir.lorvilor.www.meb_bank.R;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.ui.cheques.ChequeActionsActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.DigitalChequeActivity_;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Unlike the other cheque screens, this one sets its own layout in onCreate; every setContentView
 * overload still ends with the injector call.
 */
public final class ChequeTypeActivity_
        extends ChequeTypeBaseActivity
        implements a, b {

    public final c_2 typeInjector = new c_2();

    public ChequeTypeActivity_() {
        new HashMap<>();
    }

    /**
     * Each call returns a new builder aimed at this screen.
     */
    public static ChequeTypeIntentBuilder intent(Context context) {
        return new ChequeTypeIntentBuilder(context);
    }

    @Override
    public void I(a target) {
        View view_paper_cheque = target.z(R.id.row_paper_cheque);
        View view_digital_cheque = target.z(R.id.row_digital_cheque);
        // Either row may be absent from the layout; an absent row simply gets no click handler.
        if (view_paper_cheque != null) {
            view_paper_cheque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A plain intent: no extras or flags are added.
                    ChequeTypeActivity_.this.startActivity(new Intent(ChequeTypeActivity_.this, ChequeActionsActivity_.class));
                }
            });
        }
        if (view_digital_cheque != null) {
            view_digital_cheque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChequeTypeActivity_.this.startActivity(new Intent(ChequeTypeActivity_.this, DigitalChequeActivity_.class));
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this injector is the current one only while the superclass is created
        c_2 old = c_2.b;
        c_2.b = typeInjector;
        sessionChecker = new Prefs((this));
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = old;
        // Runs after the static field is restored, so during this setContentView call it holds the
        // previous value, not typeInjector.
        setContentView(R.layout.activity_cheque_select_types);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        typeInjector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        typeInjector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        // The cast to T is unchecked: asking for the wrong view type throws ClassCastException
        // where the result is assigned, and an unknown id gives null.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        a0();
        Y().m(layoutResID);
        typeInjector.a(this);
    }

    public static class ChequeTypeIntentBuilder
            extends n.a.a.d.a<ChequeTypeIntentBuilder> {

        public ChequeTypeIntentBuilder(Context context) {
            super(context, ChequeTypeActivity_.class);
        }

        @Override
        public d_2 b(int requestCode) {
            // requestCode is passed on only in this branch; the startActivity branch drops it.
            if (a instanceof Activity) {
                e_2.m((Activity) a, b, requestCode, null);
            } else {
                a.startActivity(b);
            }
            return new d_2(a);
        }

    }

}
