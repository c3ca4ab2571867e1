/*
 * Shows a screen for choosing between paper and digital cheques and opens the matching activity
 * when a row is tapped. onCreate registers this activity on typeInjector while that notifier is
 * current, runs the superclass creation, restores the previous notifier and then sets the
 * cheque-type layout. That setContentView call notifies typeInjector, which calls onViewChanged to
 * attach the row click handlers. ChequeTypeIntentBuilder, reached through intent or
 * createInjector, builds intents that launch this activity.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.selectChequeType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import ir.lorvilor.www.meb_bank.R;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.ui.cheques.ChequeActionsActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.DigitalChequeActivity_;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeTypeActivity_
        extends ChequeTypeBaseActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier typeInjector = new OnViewChangedNotifier();

    public ChequeTypeActivity_() {
        new HashMap<>();
    }

    /**
     * Returns a new builder that targets this activity from the given context.
     */
    public static ChequeTypeIntentBuilder intent(Context context) {
        return new ChequeTypeIntentBuilder(context);
    }

    /** Other name of intent(Context) used by the more screen. */
    public static ChequeTypeIntentBuilder createInjector(Context context) {
        return intent(context);
    }

    @Override
    public void onViewChanged(HasViews target) {
        View view_paper_cheque = target.internalFindViewById(R.id.row_paper_cheque);
        View view_digital_cheque = target.internalFindViewById(R.id.row_digital_cheque);
        // Each row is wired only if it exists in the current layout, so a layout missing one of
        // them leaves that row without a handler instead of failing.
        if (view_paper_cheque != null) {
            view_paper_cheque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the paper cheque actions screen; no intent flags are set and this
                    // activity is not finished here.
                    ChequeTypeActivity_.this.startActivity(new Intent(ChequeTypeActivity_.this, ChequeActionsActivity_.class));
                }
            });
        }
        if (view_digital_cheque != null) {
            view_digital_cheque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChequeTypeActivity_.this.startActivity(new Intent(ChequeTypeActivity_.this, DigitalChequeActivity_.class));
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this injector is the current one only while the superclass is created
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(typeInjector);
        sessionChecker = new Prefs((this));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        // This runs after the old notifier is restored, but the override below still notifies
        // typeInjector directly, so the click handlers get attached.
        setContentView(R.layout.activity_cheque_select_types);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        typeInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        typeInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        typeInjector.notifyViewChanged(this);
    }

    public static class ChequeTypeIntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<ChequeTypeIntentBuilder> {

        public ChequeTypeIntentBuilder(Context context) {
            super(context, ChequeTypeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An Activity context gets a real for-result launch with requestCode and no options
            // bundle. Any other context can only start the activity plainly, so requestCode is
            // dropped and no result comes back.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
