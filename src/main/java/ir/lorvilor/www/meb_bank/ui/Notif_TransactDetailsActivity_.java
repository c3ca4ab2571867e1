/*
 * Binds the container and fingerprint box of TransactionDetailsActivity and keeps messageType in
 * step with the "signType" extra of the current intent. onCreate reads that extra before the
 * superclass runs, and setIntent reads it again whenever the intent is replaced. View binding
 * happens in onViewChanged, which each setContentView overload triggers through viewNotifier.
 * newIntentBuilder returns a builder that opens the screen for a result when it has an Activity to
 * launch from.
 */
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

import androidx.core.app.ActivityCompat;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Notif_TransactDetailsActivity_ extends TransactionDetailsActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public Notif_TransactDetailsActivity_() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so messageType already holds the launch intent's signType
        // when the superclass builds the screen.
        loadSignType();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The extra is re-read after the intent is swapped, so messageType follows the newest
        // intent that carries signType.
        super.setIntent(newIntent);
        loadSignType();
    }

    @Override
    public <T extends View> T internalFindViewById(int viewResourceId) {
        return findViewById(viewResourceId);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        contentLayout = finder.internalFindViewById(R.id.container);
        // Both fields stay null if the current layout lacks these ids.
        fingerprintBox = finder.internalFindViewById(R.id.fingerprint_box);
    }

    /**
     * Missing extras or a missing key leave messageType unchanged. After an intent with signType
     * "A", a new intent without the key still leaves "A".
     */
    public final void loadSignType() {
        Bundle extras = getIntent().getExtras();
        if (extras!=null && extras.containsKey("signType"))
            messageType = extras.getString("signType");
    }

    public static IntentBuilder newIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, Notif_TransactDetailsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A requestCode only matters when the context is an Activity; any other context falls
            // back to a plain startActivity with no result.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
