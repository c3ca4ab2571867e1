/*
 * Lists advocacy accounts. Setting the layout in onCreate fires onViewChanged, which finds the
 * list and two buttons and wires both buttons to open the add-account screen. It then attaches an
 * adapter that starts with no rows and reports back to this activity. The static builder gives
 * other code an IntentBuilder for launching this screen, with or without a result.
 */
package ir.lorvilor.www.meb_bank.ui.advocacyAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.prefs.Prefs;
import app.banking.mobile.client.ui.advocacy.AdvocacyAccountListActivity;
import app.advocacy.adapters.AdvocacyAccountsAdapter;

import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiryResult;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdvocacyAccountActivity_ extends AdvocacyAccountListActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    public AdvocacyAccountActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener must be registered while delegate is current and before setContentView
        // below; otherwise notifyViewChanged finds no listener and the views are never bound.
        OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(delegate);
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);


        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(parent);

        setContentView( ir.lorvilor.www.meb_bank.R.layout.activity_advocacy_account );
    }

    /**
     * Example: builder(activity).startForResult(code) launches this screen expecting a result back
     * in that activity.
     */
    public static AdvocacyAccountActivity_.IntentBuilder builder(Context mContext) {
        return new AdvocacyAccountActivity_.IntentBuilder(mContext);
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
    public void onViewChanged(HasViews finder)
    {
        // R.id.recycler must be in the layout: accountsList is used below without a null check,
        // unlike the two buttons.
        this.accountsList = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.recycler);
        this.emptyView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.empty_view);
        View fabAddAccount = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.fab_add_account);
        View btnTitle = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.btn_title);
        // Either button may be absent from the layout; a missing one is just left without a
        // listener.
        if (fabAddAccount != null)
            fabAddAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = AdvocacyAccountActivity_.this;
                    // Started with a plain Intent rather than for a result, so this list receives
                    // no result when that screen closes.
                    activity.startActivity(new Intent(activity, AddNewAdvocacyAccountActivity_.class));
                }
            });
        if (btnTitle != null)
            btnTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = AdvocacyAccountActivity_.this;
                    // Same action as the floating button, so either view opens the add-account
                    // screen.
                    activity.startActivity(new Intent(activity, AddNewAdvocacyAccountActivity_.class));
                }
            });

        // A zero-length array, so the adapter starts with no rows.
        OutAdvocacyAccountsInquiryResult[] result = new OutAdvocacyAccountsInquiryResult[0];
        // 1 is RecyclerView.VERTICAL, and false keeps the normal top-to-bottom order.
        this.accountsList.setLayoutManager(new LinearLayoutManager(this, 1, false));

        this.adapter = new AdvocacyAccountsAdapter(result, this);
        // Makes this activity the receiver of the adapter's callbacks; the field is still unset
        // while the adapter constructor runs.
        this.adapter.listener = this;

        this.accountsList.setAdapter(this.adapter);
    }

    /**
     * Builds an intent aimed at this activity class; the inherited builder methods fill the intent
     * and startForResult launches it.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context mContext) {
            super(mContext, AdvocacyAccountActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Context launchContext = context;
            // Only an Activity can receive a result, so with any other Context the screen is
            // started plainly and requestCode is dropped.
            if (launchContext instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) launchContext, intent, requestCode, null);
            } else {
                launchContext.startActivity(intent);
            }
            // Returned so callers can chain further calls, such as a transition, after the launch.
            return new PostActivityStarter(context);
        }
    }

}
