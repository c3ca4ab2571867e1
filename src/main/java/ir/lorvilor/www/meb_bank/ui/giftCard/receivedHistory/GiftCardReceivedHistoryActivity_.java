/*
 * Shows the list of received gift cards. onCreate makes this activity's own notifier current,
 * registers the activity with it and runs the base onCreate. Once a content view is set, each
 * setContentView overload forwards to the platform and then fires the notifier. The notifier calls
 * onViewChanged, which binds the list and empty-text views, sets the toolbar title and gives the
 * list a layout manager. The nested Builder wraps an intent that targets this class.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.receivedHistory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.giftcard.history2.GiftCardReceivedHistoryBase;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardReceivedHistoryActivity_
    extends GiftCardReceivedHistoryBase
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier. onCreate makes it the current one only while
     * super.onCreate runs, so the listener registered then is this activity.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public GiftCardReceivedHistoryActivity_()
    {
        new HashMap();
    }

    public static Builder builder(Context context)
    {
        return new Builder(context);
    }

    /**
     * Runs once a content view is set. The casts assume the layout holds a RecyclerView and an
     * SpTextView under these ids, and a mismatch fails with ClassCastException. titleText is
     * assigned before setupToolbar is called, so it is already in place for that call.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewfinder)
    {
        historyList = (RecyclerView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.recyclerView);
        emptyText = (SpTextView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.text_empty);
        titleText = AppHelper.getLocalizedString(this, "info_my_gift_cards");
        setupToolbar();
        // Orientation 1 is vertical, and false keeps the items in normal, non-reversed order.
        historyList.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // This activity's notifier is the current one while the views are being bound
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        // Prefs is built before super.onCreate so it already exists if the base code or
        // onViewChanged uses it during creation.
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // If the base onCreate sets the content view, an override below fires the injector while
        // it is still current, which reaches onViewChanged. The previous notifier is restored
        // afterwards.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Each overload lets the platform attach the view first, so that findViewById in onViewChanged
     * can see it, and only then notifies.
     */
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    public static class Builder extends org.androidannotations.api.builder.ActivityIntentBuilder<Builder>
    {

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The request code only counts when the context is an Activity. Any other context
            // starts the screen with no result, and a new PostActivityStarter is returned either
            // way.
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }

        public Builder(Context context)
        {
            super(context, GiftCardReceivedHistoryActivity_.class);
        }
    }


}
