/*
 * Binds the details container and the fingerprint box of RejectScreen once its content view is
 * set, and gives callers an intent builder for opening the screen. onCreate routes view-change
 * notifications to this activity, so every setContentView overload runs onViewChanged again.
 * newIntentBuilder returns an IntentBuilder whose startForResult chooses how to launch based on
 * the kind of context it was given.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.prefs.Prefs;
import app.ui.RejectScreen;

import androidx.core.app.ActivityCompat;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Notif_PichakDetailsActivity_ extends RejectScreen implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public Notif_PichakDetailsActivity_() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Set before super.onCreate so the superclass sees a ready Prefs instance.
        sessionChecker = new Prefs(this);
        // Goes to viewNotifier only because replaceNotifier made it current on the line above.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps this activity's registration limited to its own
        // creation.
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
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
        // If the current layout lacks either id, findViewById returns null and the field is left
        // null.
        detailsLayout = finder.internalFindViewById(R.id.container);
        fingerprintBox = finder.internalFindViewById(R.id.fingerprint_box);
    }

    public static IntentBuilder newIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, Notif_PichakDetailsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result, so requestCode is used only there. Any other
            // context starts the screen plainly, and no result comes back.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            // The returned PostActivityStarter wraps the same context, for follow-up calls after
            // the launch.
            return new PostActivityStarter(context);
        }
    }
}
