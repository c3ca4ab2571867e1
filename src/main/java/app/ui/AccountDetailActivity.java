/*
 * Shows one account as two swipeable pages, transactions and cheque books, with a swipe-to-refresh
 * gesture. While refreshBlocked is set, each beginDelayedFinish call is counted in
 * pendingLoadCount instead of reaching the base class, and decrementPending uses up those counts
 * first. onCreate starts with refresh blocked and the gesture disabled, and onRefreshDone lifts
 * both. refreshData and onSelect reload through the fragments that AccountDetailPagerAdapter
 * stores in transactionsFragment and chequesFragment.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.common.ItemCallback;
import app.common.net.BankApi;
import app.transfer.ui.AccountDetailsFragment2;
import app.transfer.ui.ChequeBookScreen;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public abstract class AccountDetailActivity extends BaseActivity implements ItemCallback {
    /**
     * Set by AccountDetailPagerAdapter.getItem and null until the pager first asks for that page,
     * so every use here checks it for null.
     */
    public AccountDetailsFragment2 transactionsFragment = null;
    public ChequeBookScreen chequesFragment = null;
    public boolean accountLoaded = false;

    public boolean resumed = false;
    public String accountCcy = "";
    /**
     * Starts at -1, which is not a page index. It is compared with 1, the cheque-book position in
     * the adapter.
     */
    public int currentTab = -1;

    /**
     * While true, beginDelayedFinish only counts calls into pendingLoadCount; onRefreshDone clears
     * it.
     */
    public boolean refreshBlocked;
    public int pendingLoadCount;

    @Override
    public void beginDelayedFinish() {
        // For example, two calls while blocked leave pendingLoadCount at 2, and the next two
        // decrementPending calls count it back to 0 without reaching the base class.
        if (refreshBlocked)
            pendingLoadCount++;
        else
            super.beginDelayedFinish();
    }

    /**
     * pendingLoadCount is left unchanged, so counts taken while blocked are still absorbed by
     * later decrementPending calls.
     */
    public void onRefreshDone() {
        refreshBlocked = false;
        refreshLayout.setEnabled(true);
    }

    public ImageView headerImage;

    @Override
    public void decrementPending() {
        if (pendingLoadCount > 0)
            pendingLoadCount--;
        else
            super.decrementPending();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail_with_cheque);
        // Blocks refresh so a swipe can't start another load until onRefreshDone runs.
        refreshBlocked = true;
        refreshLayout.setEnabled(false);

        try {
            // A NullPointerException anywhere in this lookup chain falls back to an empty currency
            // instead of stopping the screen.
            accountCcy = BankApi.cachedAccount.getAccount(getIntent().getStringExtra("p1")).getCcy();
        } catch (NullPointerException ignore) {
            accountCcy = "";
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new AccountDetailPagerAdapter(this, getSupportFragmentManager()));
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.tabs);
        viewPagerTab.setViewPager(viewPager);

        headerImage.setVisibility(View.VISIBLE);
        scrollCallback = new Tab1ScrollListener(this);
        viewPager.addOnPageChangeListener(new PagerVisibilityListener(this));

    }

    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onPause() {
        // Stops the skeleton shimmer before pausing. Each link in the chain may be null if the
        // transactions page has not been created or laid out yet.
        if (transactionsFragment != null && transactionsFragment.detailsFragment != null && transactionsFragment.detailsFragment.skeletonView != null) {
            transactionsFragment.detailsFragment.skeletonView.endShimmer();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumed){
            resumed = true;
        }
        try {
            titleText = AppHelper.localizeNumbers(this, getIntent().getStringExtra("p1"));
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set again on every resume, replacing the earlier one.
        refreshLayout.setOnRefreshListener(this::refreshData);
    }

    public void refreshData() {
        refreshLayout.setRefreshing(true);
        // Away from the cheque page, a refresh blocks further beginDelayedFinish calls and shows
        // the skeleton placeholder. Both pages reload whatever the current tab is.
        if (currentTab != 1) {
            refreshBlocked = true;
            if (transactionsFragment != null && transactionsFragment.detailsFragment != null)
                transactionsFragment.detailsFragment.showSkeletonView();
        }
        if (transactionsFragment != null) {
            transactionsFragment.loadAccountViews();
        }
        if (chequesFragment != null) {
            chequesFragment.loadChequeBooks();
        }
        // The spinner hides after a fixed 400 ms, whether or not the loads have finished.
        new Handler().postDelayed(() -> refreshLayout.setRefreshing(false), 400);

    }

    @Override
    public void onStart() {
        super.onStart();
        View v = findViewById(android.R.id.content);
        // Turns off layout-change animations on the content root.
        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setLayoutTransition(null);
        }
    }

    @Override
    public void onSelect(Object object, int position) {
        // Blocks and shows the skeleton in the same way as refreshData, then hands the selection
        // to the transactions fragment.
        if (currentTab != 1) {
            refreshBlocked = true;
            if (transactionsFragment != null && transactionsFragment.detailsFragment != null)
                transactionsFragment.detailsFragment.showSkeletonView();
        }
        if (transactionsFragment != null) {
            transactionsFragment.onSelect(object, position);
        }
    }

}
