/*
 * Binds the views of a transaction-tracking list screen into fields inherited from
 * BaseTransactionsActivity and sets up its RecyclerView with a vertical linear layout, a
 * TransactionTrackingAdapter built over the inherited transactions and a new TrackingListHolder,
 * and a TransactionsScrollListener. During onCreate the activity registers itself as the listener
 * on its own OnViewChangedNotifier. Each setContentView overload then calls notifyViewChanged,
 * which runs onViewChanged to look views up through internalFindViewById. No layout is inflated in
 * this class, so the view fields stay unset until some setContentView call runs.
 */
package ir.lorvilor.www.meb_bank.ui.tracking_corp_trans;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.prefs.Prefs;
import app.transaction.details.BaseTransactionsActivity;
import app.transaction.details.TrackingListHolder;
import app.transaction.details.TransactionsScrollListener;
import app.draft.adapter.TransactionTrackingAdapter;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrackingTranListActivity_ extends BaseTransactionsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate; every setContentView overload fires it, so
     * onViewChanged rebinds the views after each content change.
     */
    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public TrackingTranListActivity_()
    {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // The field rootLayout receives the view with id emptyState; each cast throws
        // ClassCastException if the inflated layout holds a view of another type under that id.
        rootLayout = (ConstraintLayout)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.emptyState);
        swipeRefresh = (SwipeRefreshLayout)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.swipeRefresh);
        recyclerView = (RecyclerView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.recycler);
        listHolder = new TrackingListHolder(this);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Declares that the list's own size does not depend on the adapter contents, so
        // RecyclerView can skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        adapterModel = new TransactionTrackingAdapter(this, transactions, listHolder);
        recyclerView.setAdapter(adapterModel);
        recyclerView.addOnScrollListener(new TransactionsScrollListener(this));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swapping in this instance's notifier makes the static register call below add the
        // listener to injectionHelper and not to whatever notifier was current; the previous one
        // is restored after super.onCreate so the global state is left as it was found.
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
        return findViewById(i);
    }

}
