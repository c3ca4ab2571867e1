package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.bank.client.core.ui.ReprintActivity;

import d.h.e.e_2;

import java.util.HashMap;
import java.util.Map;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Wires up the reprint screen's rows, and every row, including reprintList, goes to the same click
 * handler.
 */
public final class ReprintActivity_
    extends ReprintActivity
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
        // Assigned before super.onCreate so the base class can use sessionChecker during its own
        // creation.
        sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(bundle);
        // Restores the previous static value once creation is done.
        c_2.b = old$helper;
    }

    @Override
    public void I(a finder) {
        reprintList = finder.z(ir.lorvilor.www.meb_bank.R.id.row6);
        // emptyView is bound but never gets a click listener.
        emptyView = finder.z(ir.lorvilor.www.meb_bank.R.id.vw6);
        View v0 = finder.z(ir.lorvilor.www.meb_bank.R.id.row1);
        View v1 = finder.z(ir.lorvilor.www.meb_bank.R.id.row2);
        View v2 = finder.z(ir.lorvilor.www.meb_bank.R.id.row3);
        View v3 = finder.z(ir.lorvilor.www.meb_bank.R.id.row4);
        View v4 = finder.z(ir.lorvilor.www.meb_bank.R.id.row5);
        View v5 = finder.z(ir.lorvilor.www.meb_bank.R.id.row7);
        // Each row is optional: when the layout lacks that id the lookup is null and no listener
        // is set.
        if (v0!= null) {
            // All rows share row1Clicked, which receives the clicked view.
            v0 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    row1Clicked(view);
                }

            }
            );
        }
        if (v1 != null) {
            v1 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    row1Clicked(view);
                }

            }
            );
        }
        if (v2 != null) {
            v2 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    row1Clicked(view);
                }

            }
            );
        }
        if (v3 != null) {
            v3 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    row1Clicked(view);
                }

            }
            );
        }
        if (v4 != null) {
            v4 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    row1Clicked(view);
                }

            }
            );
        }
        if (reprintList != null) {
            reprintList .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    row1Clicked(view);
                }

            }
            );
        }
        if (v5 != null) {
            v5 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    row1Clicked(view);
                }

            }
            );
        }
    }

    /**
     * Returns a builder bound to context for starting this screen.
     */
    public static ReprintActivity_.IntentBuilder_ intent(Context context) {
        return new ReprintActivity_.IntentBuilder_(context);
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
     * This is an unchecked cast, so a mismatched view type throws ClassCastException at the
     * assignment.
     */
    @Override
    public <T extends View> T z(int id) {
        return(T)(findViewById(id));
    }

    public static class IntentBuilder_
        extends n.a.a.d.a<ReprintActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ReprintActivity_.class);
        }

        @Override
        public d_2 b(int requestCode) {
            Context context = a;
            // Only an Activity context gets requestCode; any other context starts the intent
            // plainly and the code is dropped.
            if (context instanceof Activity) {
                e_2.m((Activity) context, b, requestCode, null);
            } else {
                context.startActivity(b);
            }
            return new d_2(a);
        }

    }

}
