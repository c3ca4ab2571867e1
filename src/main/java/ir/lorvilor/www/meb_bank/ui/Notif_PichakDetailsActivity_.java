package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.prefs.Prefs;
import app.ui.TransactionDetailActivity;

import d.h.e.e_2;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds the detail container and fingerprint box. IntentBuilder is the way to start this screen.
 */
public final class Notif_PichakDetailsActivity_ extends TransactionDetailActivity implements a, b {
    public final c_2 viewNotifier = new c_2();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public Notif_PichakDetailsActivity_() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        c_2 previousViewNotifier = c_2.b;
        c_2.b = viewNotifier;
        // Assigned before super.onCreate so the superclass's creation already sees it.
        sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previousViewNotifier;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int viewResourceId) {
        return findViewById(viewResourceId);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        a0();
        Y().m(layoutResID);
        viewNotifier.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        viewNotifier.a(this);
    }

    @Override
    public void I(a finder) {
        detailsLayout = finder.z(R.id.container);
        fingerprintBox = finder.z(R.id.fingerprint_box);
    }

    /**
     * The returned builder always targets this class.
     */
    public static IntentBuilder newIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends n.a.a.d.a<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, Notif_PichakDetailsActivity_.class);
        }

        @Override
        public d_2 b(int requestCode) {
            // Only an Activity context gets the request code. Any other context starts the screen
            // with plain startActivity, and the request code is dropped.
            if (a instanceof Activity) {
                e_2.m((Activity) a, b, requestCode, null);
            } else {
                a.startActivity(b);
            }
            return new d_2(a);
        }
    }
}
