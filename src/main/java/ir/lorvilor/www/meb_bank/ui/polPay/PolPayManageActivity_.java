/*
 * Lists the accounts registered for this payment service and lets the user add another one.
 * onCreate swaps in this activity's view-change notifier, runs the base onCreate, restores the
 * previous notifier and sets the layout, which fires onViewChanged. onViewChanged finds the list
 * container, the swipe-refresh layout, the add button and the description text. It wires their
 * listeners and text, empties the container and calls loadHistory to fill it. ManageIntentBuilder
 * lets other screens start this activity, as the menu screen does.
 */
package ir.lorvilor.www.meb_bank.ui.polPay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.prefs.Prefs;
import app.ui.contact.PolPayHistoryBaseActivity;
import app.ui.contact.PolPayRefreshListener;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PolPayManageActivity_ extends PolPayHistoryBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload fires this notifier, so onViewChanged rebinds the view fields
     * whenever the layout changes.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PolPayManageActivity_()
    {
        new HashMap<>();
    }

    /**
     * Entry point for other screens; callers chain builder calls and then start the activity.
     */
    public static ManageIntentBuilder newManageBuilder(Context context)
    {
        return new ManageIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is saved and restored after super.onCreate, so only this
        // activity's notifier is current while the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChangedNotifier_ through the override below, which runs
        // onViewChanged and loads the list.
        setContentView(ir.lorvilor.www.meb_bank.R.layout.activity_polpay_manage);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // The field cardContainer is bound to the view with id listContainer.
        cardContainer = (LinearLayout)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.listContainer);
        swipeRefresh = (SwipeRefreshLayout)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.swipeRefresh);
        addAccountButton = (SpButton)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.addAccountButton);
        pageDescription = (SpTextView)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.pageDescriptionText);
        if (addAccountButton != null)
        {
            addAccountButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    Activity activity = PolPayManageActivity_.this;
                    // The onboarding screen is started without finishing this one, so Back from
                    // onboarding returns here.
                    activity.startActivity(new Intent(activity, PolPayOnboardingActivity_.class));
                }
            });
        }
        try
        {
            titleText = AppHelper.getLocalizedString(this, "polpay_manage_title");
            setupToolbar();
        }
        catch (Exception exception) { }
        if (pageDescription != null)
        {
            pageDescription.setText(AppHelper.getLocalizedString(this, "polpay_registered_accounts_title"));
            applyDirection(pageDescription);
        }
        if (swipeRefresh != null)
        {
            swipeRefresh.setColorSchemeResources(ir.lorvilor.www.meb_bank.R.color.meb_blue,
                    ir.lorvilor.www.meb_bank.R.color.meb_orange);
            // Pull-to-refresh is handed to PolPayRefreshListener, which receives this activity.
            swipeRefresh.setOnRefreshListener(new PolPayRefreshListener(this));
        }
        if (addAccountButton != null)
        {
            addAccountButton.setText(AppHelper.getLocalizedString(this, "polpay_add_new_account"));
            addAccountButton.setEnabled(true);
            addAccountButton.setAlpha(1.0F);
        }
        if (cardContainer != null)
        {
            // The container is emptied each time the views are bound, so loadHistory always starts
            // from an empty list.
            cardContainer.removeAllViews();
        }
        loadHistory();
    }

    public static class ManageIntentBuilder extends ActivityIntentBuilder<ManageIntentBuilder>
    {

        public ManageIntentBuilder(Context context)
        {
            super(context, PolPayManageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            Context launchContext = context;
            if (launchContext instanceof Activity)
            {
                // A null options bundle starts the activity with default options.
                ActivityCompat.startActivityForResult((Activity)launchContext, intent, i, null);
            } else
            {
                launchContext.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

}
