/*
 * Shows a list of advocacy plans to choose from. Setting the layout in onCreate fires
 * onViewChanged, which binds the recycler and gives it a vertical adapter that reports to this
 * activity. It then replaces the adapter's data with the licenses field and registers an
 * activity-result launcher whose results go to onLaunchResult.
 */
package ir.lorvilor.www.meb_bank.ui.advocacyAccount;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.activity.result.contract.ActivityResultContracts;

import app.prefs.Prefs;
import app.banking.mobile.client.ui.advocacy.AdvocacyAccountSelectActivity;
import app.advocacy.adapters.AdvocacyPlansAdapter;

import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiryInner;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdvocacyAccountPlanDetailActivity_ extends AdvocacyAccountSelectActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    public AdvocacyAccountPlanDetailActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(delegate);
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);


        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(parent);

        setContentView( ir.lorvilor.www.meb_bank.R.layout.activity_advocacy_account_plan_detail );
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
        // R.id.recycler must be in the layout, since accountsList is used at once without a null
        // check.
        this.accountsList = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.recycler);
        // Placeholder starting data; it is replaced by licenses a few lines down.
        ArrayList<OutAdvocacyAccountsInquiryInner> plans = new ArrayList<OutAdvocacyAccountsInquiryInner>();
        this.accountsList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.adapter = new AdvocacyPlansAdapter(plans, this);
        this.adapter.listener = this;
        this.accountsList.setAdapter(this.adapter);


        // Assigns the same list reference, not a copy, so the adapter reads licenses directly.
        this.adapter.plans = this.licenses;
        // Needed because the data was swapped after setAdapter; without it the list keeps showing
        // the empty placeholder.
        this.adapter.notifyDataSetChanged();


        // registerForActivityResult must run before the activity reaches STARTED. It works here
        // because onCreate's setContentView is what triggers this method; a setContentView call
        // after start would make it throw.
        this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLaunchResult);
    }
}
