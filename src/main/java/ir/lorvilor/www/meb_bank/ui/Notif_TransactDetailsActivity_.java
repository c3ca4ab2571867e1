package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.prefs.Prefs;
import app.ui.TransactionDetailsActivity;

import d.h.e.e_2;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Detail screen that takes its message type from the intent's "signType" extra, both at creation
 * and whenever the intent is replaced.
 */
public final class Notif_TransactDetailsActivity_ extends TransactionDetailsActivity implements a, b {
    public final c_2 viewNotifier = new c_2();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public Notif_TransactDetailsActivity_() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        c_2 previousViewNotifier = c_2.b;
        c_2.b = viewNotifier;
        sessionChecker = new Prefs(this);
        c_2.b(this);
        // Read before super.onCreate so messageType is already set while the superclass is
        // created.
        loadSignType();
        super.onCreate(savedInstanceState);
        c_2.b = previousViewNotifier;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps messageType in step with the new intent. If the new intent has no "signType", the
        // earlier value stays.
        super.setIntent(newIntent);
        loadSignType();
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
        contentLayout = finder.z(R.id.container);
        fingerprintBox = finder.z(R.id.fingerprint_box);
    }

    /**
     * Overwrites messageType only when the key is present, and the stored value may itself be
     * null.
     */
    public final void loadSignType() {
        Bundle extras = getIntent().getExtras();
        if (extras!=null && extras.containsKey("signType"))
            messageType = extras.getString("signType");
    }

    public static IntentBuilder newIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends n.a.a.d.a<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, Notif_TransactDetailsActivity_.class);
        }

        @Override
        public d_2 b(int requestCode) {
            // Only an Activity context gets the request code. Any other context starts the screen
            // with plain startActivity.
            if (a instanceof Activity) {
                e_2.m((Activity) a, b, requestCode, null);
            } else {
                a.startActivity(b);
            }
            return new d_2(a);
        }
    }
}
