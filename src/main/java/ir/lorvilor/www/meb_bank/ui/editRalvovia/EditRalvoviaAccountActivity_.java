/*
 * Adds AndroidAnnotations view hooks and an intent builder to RalvoviaEditActivity. onCreate
 * stores a Prefs session and registers the activity for view-change callbacks. onViewChanged binds
 * nothing, so the notifications sent by the setContentView overloads have no effect here. Other
 * screens open it through createBuilder, whose builder targets this class and can start it plainly
 * or for a result.
 */
package ir.lorvilor.www.meb_bank.ui.editRalvovia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.prefs.Prefs;
import app.ralvovia.ui.RalvoviaEditActivity;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditRalvoviaAccountActivity_ extends RalvoviaEditActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EditRalvoviaAccountActivity_() {
        // the map is created but never kept
        new HashMap<>();
    }

    private void init_(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class's onCreate already sees a session.
        sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current just long enough for init_ to register on it, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Empty, so view changes trigger nothing; the method is present because the class implements
     * OnViewChangedListener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Entry point for callers: returns a fresh builder whose intent already names this activity;
     * extras or flags are added to it before start.
     */
    public static EditRalvoviaAccountActivity_.EditRalvoviaAccountBuilder createBuilder(Context context) {
        return new EditRalvoviaAccountActivity_.EditRalvoviaAccountBuilder(context);
    }

    public static class EditRalvoviaAccountBuilder
        extends ActivityIntentBuilder<EditRalvoviaAccountBuilder>
    {

        public EditRalvoviaAccountBuilder(Context context) {
            super(context, EditRalvoviaAccountActivity_.class);
        }

        /**
         * With an Activity context the intent starts for a result, so that activity's
         * onActivityResult later receives requestCode. Any other context can only start it
         * plainly, so requestCode is dropped and no result returns. Either way the returned
         * PostActivityStarter wraps the same context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
