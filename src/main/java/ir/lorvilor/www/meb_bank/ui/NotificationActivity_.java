/*
 * Binds the scroller, the numbered containers, the chakads container and the empty-state view of
 * DraftsScreen whenever a content view is set. onCreate makes viewNotifier current only while the
 * superclass is created, and registers this activity on it. From then on each setContentView
 * overload notifies viewNotifier, which calls onViewChanged to refresh the fields.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.prefs.Prefs;
import app.ui.DraftsScreen;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationActivity_ extends DraftsScreen implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public NotificationActivity_() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Set before super.onCreate so the superclass already has a Prefs instance.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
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
        // All seven lookups depend on the current layout; any id it lacks leaves its field null.
        scrollView = finder.internalFindViewById(R.id.scroller);
        billsContainer = finder.internalFindViewById(R.id.container);
        chequesContainer = finder.internalFindViewById(R.id.container2);
        loansContainer = finder.internalFindViewById(R.id.container3);
        transactionsContainer = finder.internalFindViewById(R.id.container4);
        midevexContainer = finder.internalFindViewById(R.id.container_chakads);
        emptyStateView = finder.internalFindViewById(R.id.emptyStateView);
    }
}
