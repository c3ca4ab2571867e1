/*
 * Binds the two views of a transaction-details screen, the container and the fingerprint box, into
 * fields inherited from TransactionDetailsActivity, and offers a builder that starts this activity
 * through an intent. onCreate registers the instance on its own OnViewChangedNotifier around the
 * base onCreate. Afterwards every setContentView overload calls notifyViewChanged, which runs
 * onViewChanged and looks both views up via internalFindViewById. No layout is inflated in this
 * class, so both fields stay unset until some setContentView call runs.
 */
package ir.lorvilor.www.meb_bank.ui.tracking_corp_trans;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import app.prefs.Prefs;
import app.transaction.details.TransactionDetailsActivity;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TranTrackDetailsActivity_ extends TransactionDetailsActivity
    implements HasViews, OnViewChangedListener
{
    public static class TranTrackDetailsBuilder extends ActivityIntentBuilder<TranTrackDetailsBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int i)
        {
            Context context = this.context;
            if (context instanceof Activity)
            {
                // With an Activity context the request code i comes back through that activity's
                // onActivityResult; any other context gets a plain start and no result.
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(this.context);
        }

        public TranTrackDetailsBuilder(Context context)
        {
            super(context, TranTrackDetailsActivity_.class);
        }
    }


    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public TranTrackDetailsActivity_()
    {
        new HashMap<>();
    }

    public static TranTrackDetailsBuilder builder(Context context)
    {
        // Static entry point for callers; extras and flags are added on the returned builder
        // before one of its start methods is called.
        return new TranTrackDetailsBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Either lookup returns null if the current layout lacks the id, and the LinearLayout
        // casts throw ClassCastException if the views there are of another type.
        detailsContainer = (LinearLayout)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.container);
        fingerprintBox = (LinearLayout)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.fingerprint_box);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Making injectionHelper the current notifier lets registerOnViewChangedListener attach
        // this activity to it; restoring the previous notifier afterwards leaves the global
        // notifier as it was for other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // The generic return type lets each caller's cast pick the view type, so a wrong cast
        // fails only at the call site.
        return findViewById(i);
    }
}
