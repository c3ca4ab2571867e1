/*
 * Binds the reprint screen's views and routes clicks on its rows to a single handler. onCreate
 * only registers this activity on its notifier around the parent's creation and sets no layout
 * itself, so field binding and listener wiring happen whenever one of the setContentView overrides
 * is called. onViewChanged stores the list and empty views in inherited fields and attaches a
 * listener to each of the seven row views that exists. The static intent method returns an
 * IntentBuilder_ used to start this activity.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.ui.ReprintActivity;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReprintActivity_
    extends ReprintActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier during onCreate.
     */
    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private Map<Class<?>, Object> objectGraph_ = new HashMap<Class<?>, Object> ();

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })

    public void onCreate(Bundle bundle) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier old$helper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Set before super.onCreate, so the parent's creation code already sees it.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // The previous notifier is put back once creation ends, so only registrations made here
        // use injectionHelper.
        OnViewChangedNotifier.replaceNotifier(old$helper);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // reprintList (row6) is also given a click listener further down, alongside the other
        // rows.
        reprintList = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row6);
        emptyView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.vw6);
        View v0 = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row1);
        View v1 = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row2);
        View v2 = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row3);
        View v3 = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row4);
        View v4 = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row5);
        View v5 = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row7);
        // Each row is null-checked, so a layout without that id leaves the row without a listener
        // rather than throwing.
        if (v0!= null) {
            // Every row from row1 to row7, reprintList included, calls the same row1Clicked and
            // passes the clicked view as its only argument.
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
     * A new builder is created on every call and bound to the given context.
     */
    public static ReprintActivity_.IntentBuilder_ intent(Context context) {
        return new ReprintActivity_.IntentBuilder_(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change reruns onViewChanged, which rebinds the fields and attaches fresh
        // listeners to the rows.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast defers type errors to the assignments in onViewChanged; a missing id
        // returns null.
        return(T)(findViewById(id));
    }

    /**
     * Builds an intent that targets ReprintActivity_ using the context passed in.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ReprintActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ReprintActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can receive a result, so this check picks how the intent is
            // launched.
            Context context = this.context;
            if (context instanceof Activity) {
                // The requestCode comes back to that activity's onActivityResult when this screen
                // finishes; the options bundle is null.
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                // Any other context starts the activity normally, so requestCode is dropped and no
                // result is delivered.
                context.startActivity(intent);
            }
            // Wraps the same context that was used for the launch.
            return new PostActivityStarter(context);
        }

    }

}
