/*
 * Menu screen for the payment service with two rows: one for activating and managing accounts, one
 * for transactions. onCreate swaps in this activity's view-change notifier, runs the base onCreate
 * and restores the previous notifier, but sets no layout itself. onViewChanged therefore runs only
 * when a setContentView overload is called, and then it wires the rows. MenuIntentBuilder lets
 * other screens start this menu.
 */
package ir.lorvilor.www.meb_bank.ui.polPay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.prefs.Prefs;
import app.ui.contact.PolPayMenuBaseActivity;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PolPayMenuActivity_ extends PolPayMenuBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The three setContentView overloads fire this notifier, and that is what triggers
     * onViewChanged here.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PolPayMenuActivity_()
    {
        new HashMap<>();
    }

    public static MenuIntentBuilder newMenuBuilder(Context context)
    {
        return new MenuIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The notifier is current only while the base onCreate runs. Any layout the base class
        // sets in that time reaches onViewChanged through the override below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
        // The rows are kept as local variables, not fields, because nothing else in this class
        // uses them after their listeners are set.
        View activateRow = hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row_activate_and_manage);
        View transactionsRow = hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row_transactions);
        if (activateRow != null)
        {
            activateRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // Opens the manage screen through its builder; this menu stays on the back
                    // stack beneath it.
                    PolPayManageActivity_.newManageBuilder(PolPayMenuActivity_.this).start();
                }
            });
        }
        if (transactionsRow != null)
        {
            transactionsRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // This row has no action.
                }
            });
        }
    }

    public static class MenuIntentBuilder extends ActivityIntentBuilder<MenuIntentBuilder>
    {

        public MenuIntentBuilder(Context context)
        {
            super(context, PolPayMenuActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            Context launchContext = context;
            if (launchContext instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)launchContext, intent, i, null);
            } else
            {
                launchContext.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

}
