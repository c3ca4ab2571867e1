/*
 * Binds the documents container of DocumentsPreviewActivity each time a content view is set.
 * onCreate briefly makes viewNotifier the current notifier and registers the activity on it, then
 * restores the previous one. After that, every setContentView overload calls onViewChanged through
 * viewNotifier.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.prefs.Prefs;
import app.ui.DocumentsPreviewActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Notif_TransactDetailsDocumentsPreviewActivity_ extends DocumentsPreviewActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public Notif_TransactDetailsDocumentsPreviewActivity_() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Assigned before super.onCreate so the superclass can rely on it during creation.
        sessionChecker = new Prefs(this);
        // This works only after replaceNotifier, because registration attaches to the current
        // notifier.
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
        // Looked up again on every content change, so the field always refers to the view in the
        // latest layout.
        documentsLayout = finder.internalFindViewById(R.id.container);
    }
}
