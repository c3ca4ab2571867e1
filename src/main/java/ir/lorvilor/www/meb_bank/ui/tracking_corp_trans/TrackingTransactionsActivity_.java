/*
 * Sets up an account-tracking screen. onCreate registers the activity with its own
 * OnViewChangedNotifier, runs the base onCreate, then inflates activity_tracking_transactions.
 * That setContentView call fires onViewChanged, which binds the recycler view and attaches a
 * vertical LinearLayoutManager and an AccountTrackingAdapter built over the inherited accounts and
 * a new AccountsListHolder. The nested builder prepares an intent aimed at this class so callers
 * can start it, with or without a result. Any later setContentView overload repeats the binding
 * and creates a fresh holder and adapter.
 */
package ir.lorvilor.www.meb_bank.ui.tracking_corp_trans;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.Prefs;
import app.transaction.details.AccountsListHolder;
import app.transaction.details.BaseAccountsActivity;
import app.draft.adapter.AccountTrackingAdapter;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrackingTransactionsActivity_ extends BaseAccountsActivity
    implements HasViews, OnViewChangedListener
{
    public static class TrackingTransactionsBuilder extends ActivityIntentBuilder<TrackingTransactionsBuilder>
    {
        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Delivering a result needs an Activity; from any other context, such as an
            // application or service context, the intent is started plainly, the request code i is
            // dropped and no result comes back.
            Context context = this.context;
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
            } else
            {
                context.startActivity(intent);
            }
            // The starter wraps the same context the intent was launched from.
            return new PostActivityStarter(this.context);
        }

        public TrackingTransactionsBuilder(Context context)
        {
            super(context, TrackingTransactionsActivity_.class);
        }
    }


    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public TrackingTransactionsActivity_()
    {
        new HashMap<>();
    }

    public static TrackingTransactionsBuilder builder(Context context)
    {
        return new TrackingTransactionsBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        recyclerView = (RecyclerView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.recycler);
        listHolder = new AccountsListHolder(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in
        // reverse order.
        layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter and holder are created anew on every onViewChanged, so each setContentView
        // replaces the previous adapter on the recycler.
        adapterModel = new AccountTrackingAdapter(this, accounts, listHolder);
        recyclerView.setAdapter(adapterModel);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored, yet still triggers onViewChanged, because
        // the listener was registered directly into injectionHelper, which this overload notifies.
        setContentView(ir.lorvilor.www.meb_bank.R.layout.activity_tracking_transactions);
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
        return findViewById(i);
    }
}
