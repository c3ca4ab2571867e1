/*
 * Shows ATM and branch lists in two tabs and loads their data from the server. onViewChanged,
 * fired by the layout set in onCreate, sets the toolbar title and builds a two-page pager tied to
 * the tab layout. It selects the branch tab, shows a progress indicator and starts a background
 * getBranchAtm request whose output and error go to onBranchesLoaded.
 */
package ir.lorvilor.www.meb_bank.ui.atmAndBranch;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.google.android.material.tabs.TabLayout;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.branch.atmlist.AtmListBase;
import app.branch.atmlist.AtmListFragment;
import app.branch.atmlist.BranchListBase;
import app.branch.atmlist.BranchListFragment;
import app.branch.atmlist.BranchLocatorActivity;
import app.branch.atmlist.CardTabsAdapter;
import app.branch.atmlist.TabSelectListener;

import ir.lorvilor.www.meb_bank.model.input.InpBranchAtm;
import ir.lorvilor.www.meb_bank.model.output.OutBranchAtm;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.util.AppHelper;

public final class BranchesAtmActivity_ extends BranchLocatorActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    public BranchesAtmActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(delegate);
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(parent);

        setContentView( ir.lorvilor.www.meb_bank.R.layout.activity_branches_atm_activity );
    }

    /**
     * Example: builder(activity).startForResult(code) opens this screen and expects a result back
     * in that activity.
     */
    public static BranchesAtmActivity_.IntentBuilder builder(Context ctx) {
        return new BranchesAtmActivity_.IntentBuilder(ctx);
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

    public static class IntentBuilder
            extends ActivityIntentBuilder<BranchesAtmActivity_.IntentBuilder> {

        public IntentBuilder(Context ctx) {
            super(ctx, BranchesAtmActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An Activity can receive a result, so it is launched for one; any other Context
            // starts the screen plainly and drops requestCode.
            Context launchContext = context;
            if (launchContext instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) launchContext, intent, requestCode, null);
            } else {
                launchContext.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        this.tabLayout = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.locationTabLayout);
        this.viewPager = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.locationViewPager);

        this.titleText = AppHelper.getLocalizedString((Context)this, "branch_atm_title");
        setupToolbar();
        CardTabsAdapter adapter = new CardTabsAdapter(getSupportFragmentManager());
        this.atmFragment = new AtmListFragment();
        this.branchFragment = new BranchListFragment();
        // fragments and titles are parallel lists, so each pair must be added in the same order;
        // index 0 is the ATM tab and 1 the branch tab, matching setTabTitle and setCurrentItem
        // below.
        AtmListBase atmTab = this.atmFragment;
        String atmTitle = AppHelper.getLocalizedString((Context)this, "atm_tab_title");
        adapter.fragments.add(atmTab);
        adapter.titles.add(atmTitle);
        BranchListBase branchTab = this.branchFragment;
        String branchTitle = AppHelper.getLocalizedString((Context)this, "branch_tab_title");
        adapter.fragments.add(branchTab);
        adapter.titles.add(branchTitle);
        this.viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while swiping between them.
        this.viewPager.setOffscreenPageLimit(2);

        // The tab titles are set after this call because setupWithViewPager recreates the tabs
        // from the adapter.
        this.tabLayout.setupWithViewPager(this.viewPager);

        setTabTitle(0, AppHelper.getLocalizedString((Context)this, "atm_tab_title"));
        setTabTitle(1, AppHelper.getLocalizedString((Context)this, "branch_tab_title"));

        // Highlights whichever tab the layout reports as selected right after setup, before the
        // listener is attached.
        highlightTab(this.tabLayout.getSelectedTabPosition());
        TabLayout tabs = this.tabLayout;
        TabSelectListener tabSelectListener = new TabSelectListener(this);
        // register the listener only once
        tabs.addOnTabSelectedListener(tabSelectListener);
        // false switches to the branch page without animation, and highlightTab(1) then marks that
        // tab directly.
        this.viewPager.setCurrentItem(1, false);
        highlightTab(1);

        // Shown before the request starts, so it covers the whole server call.
        ProgressHelper.showProgress((Activity)this);
        // Passes output and error unchanged to onBranchesLoaded.
        ICallBack<OutBranchAtm> callback = (output, error) -> { BranchesAtmActivity_.this.onBranchesLoaded(output, error); };
        InpBranchAtm input = new InpBranchAtm();
        input.setLat(Double.valueOf(0.0D));
        input.setLon(Double.valueOf(0.0D));
        // Names the server operation getBranchAtm and gives the response and request classes used
        // for the call.
        AsyncTask task = new ServerCallTask<>((Context)this, OutBranchAtm.class, InpBranchAtm.class, "getBranchAtm", callback, true);
        // THREAD_POOL_EXECUTOR runs this request alongside other AsyncTasks instead of queueing it
        // on the default serial executor; the single input is passed as a one-element array.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpBranchAtm[] { input });
    }
}
