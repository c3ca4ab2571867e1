/*
 * Opens the layout for adding a new advocacy account. onCreate creates prefs and registers this
 * activity with its own view notifier around the base class's onCreate, then sets the layout. Each
 * setContentView overload fires that notifier, so onViewChanged runs once the views exist.
 */
package ir.lorvilor.www.meb_bank.ui.advocacyAccount;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.banking.mobile.client.ui.advocacy.AdvocacyAccountBaseActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddNewAdvocacyAccountActivity_ extends AdvocacyAccountBaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity; each setContentView overload calls it, and it calls onViewChanged on
     * every listener registered while it was the current notifier.
     */
    public final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    public AddNewAdvocacyAccountActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes delegate current and returns the previous notifier, so the
        // registration below lands on delegate; restoring parent after super.onCreate stops later
        // registrations from reaching it.
        OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(delegate);
        // Assigned before super.onCreate, so prefs is already set while the base class's onCreate
        // runs.
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(parent);

        // Goes through the overridden setContentView(int), which notifies delegate and so calls
        // onViewChanged.
        setContentView( ir.lorvilor.www.meb_bank.R.layout.activity_add_new_advocacy_account );
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        delegate.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        delegate.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegate.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {

    }
}
