/*
 * Base activity for an account detail screen that hosts a transaction list (TransferFormFragment)
 * in account_details and a monthly summary (SummaryFragment2) in additional_info. The first
 * onResume attaches or reuses both fragments and calls requestAccountData, which asks
 * BankApi.getSummary for the monthly totals. applySummary copies each month's date range and
 * credit/debit sums into parallel lists and pushes them to the summary fragment. Picking a month
 * through onSelect copies that month's range and a CR/DR key into the list fragment and reloads
 * it. loadingPending and loadDepth absorb the base class's delayed-finish and pending-count calls
 * while the first load is running.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.ItemCallback;
import app.common.net.BankApi;
import app.transfer.ui.SummaryFragment;
import app.transfer.ui.SummaryFragment2;
import app.transfer.ui.TransferFormFragment;
import app.util.AppHelper;

import androidx.fragment.app.FragmentTransaction;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutSummary;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSummaryInner;
import ir.lorvilor.www.meb_bank.ui.accounts.AccountDetailSkeletonView;

import java.util.ArrayList;
import java.util.List;

public abstract class AccountDetailBase extends BaseActivity implements ItemCallback {

    /**
     * The list fragment; it stays null until the first onResume, so every use null-checks it.
     */
    public TransferFormFragment detailFragment;
    public SummaryFragment2 additionalInfoFragment;
    public ImageView headerImage;
    public SwipeRefreshLayout refreshLayout;

    /**
     * True from onCreate until bindDetailFragment sees the list past its skeleton or resetLoading
     * runs. While it is true, beginDelayedFinish is counted in loadDepth instead of being passed
     * to the base class.
     */
    public boolean loadingPending;
    /**
     * Number of absorbed beginDelayedFinish calls. decrementPending uses these up before it
     * delegates: one absorbed begin followed by two decrements leaves one decrement absorbed and
     * one passed to super.
     */
    public int loadDepth;

    /**
     * Stays "" when the account is not in BankApi.cachedAccount.
     */
    public String currency = "";

    /**
     * When false, requestAccountData and endRefresh never touch the refresh spinner.
     */
    public boolean showRefresh = false;

    /**
     * Makes fragment setup and the first summary request happen on the first onResume only.
     */
    public boolean fragmentsAttached = false;

    /**
     * Parallel lists filled by applySummary: index i holds one month's number, date range and
     * credit and debit sums. onSelect uses that same index as the month id.
     */
    public List<Integer> months = new ArrayList<>();
    public List<String> firstDates = new ArrayList<>();
    public List<String> lastDates = new ArrayList<>();
    public List<Double> creditSums = new ArrayList<>();
    public List<Double> debitSums = new ArrayList<>();

    @Override
    public void beginDelayedFinish() {
        if (loadingPending) {
            loadDepth++;
            return;
        }
        super.beginDelayedFinish();
    }

    /**
     * A fragment whose showSkeleton is already false has finished loading, so the flag is cleared
     * and pull-to-refresh is enabled. If it is still loading, the skeleton is shown again.
     */
    public final void bindDetailFragment() {
        if (detailFragment == null) {
            return;
        }

        if (!detailFragment.showSkeleton) {
            loadingPending = false;
            this.refreshLayout.setEnabled(true);
        } else if (loadingPending) {
            detailFragment.showSkeletonView();
        }

        // Set again on every bind because onPause clears it.
        detailFragment.loadingCallback = new BooleanCallback(this);
    }

    /**
     * Counts one pending operation before the asynchronous call. endRefresh is its counterpart: it
     * stops the spinner and calls decrementPending.
     */
    public final void requestAccountData() {
        if (showRefresh) {
            this.refreshLayout.setRefreshing(true);
        }

        beginDelayedFinish();

        // The p1 extra is the same key that is used to look up the cached account elsewhere in
        // this class.
        BankApi.getSummary(this, this.getIntent().getStringExtra("p1"), 11, new SummaryCallBack(this));
    }

    public static void endRefresh(AccountDetailBase activity) {
        if (activity.showRefresh) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.decrementPending();
    }

    /**
     * The lists are cleared first so that a refresh replaces the old months instead of appending
     * to them. For example, a result with 3 months gives three-element gains, spent and months
     * arrays. The arrays are applied in that order, then the content is refreshed and the
     * selection is reset without animation.
     */
    public static void applySummary(AccountDetailBase activity, OutSummary summaryOutModel) {
        activity.months.clear();
        activity.firstDates.clear();
        activity.lastDates.clear();
        activity.creditSums.clear();
        activity.debitSums.clear();

        for (OutSummaryInner obj : summaryOutModel.getResult()) {
            activity.months.add(obj.getMonth());
            activity.firstDates.add(obj.getFirstDate());
            activity.lastDates.add(obj.getLastDate());
            activity.creditSums.add(obj.getSumcr());
            activity.debitSums.add(obj.getSumdr());
        }

        if (summaryOutModel.getResult() != null && summaryOutModel.getResult().length != 0) {
            summaryOutModel.getResult()[summaryOutModel.getResult().length - 1].getFirstDate();
        }

        if (activity.additionalInfoFragment != null) {
            SummaryFragment additionalFragment = activity.additionalInfoFragment;
            additionalFragment.gains = activity.creditSums.toArray(new Double[activity.creditSums.size()]);
            additionalFragment.applyGains();
            additionalFragment.spent = activity.debitSums.toArray(new Double[activity.debitSums.size()]);
            additionalFragment.applySpent();
            additionalFragment.setMonths(activity.months.toArray(new Integer[activity.months.size()]));

            additionalFragment.refreshContent();
            additionalFragment.resetSelection(false);
        }
    }

    public void resetLoading() {
        loadingPending = false;
        refreshLayout.setEnabled(true);
    }

    /**
     * Loads the next page only while the list fragment is attached. Events from other views are
     * ignored.
     */
    public void onScrollerEvent(Object data, int id) {
        if (id == R.id.scroller) {
            Fragment fragment = detailFragment;

            if (fragment != null && fragment.isAdded()) {
                detailFragment.loadMore();
            }
        }
    }

    /**
     * The title defaults to the p1 extra. For type "13" it uses the cached account's first card
     * number, grouped by formatCardGrouped, when that number is non-empty. Any exception during
     * the lookup is printed and the title falls back to p1. Either value is passed through
     * localizeNumbers.
     */
    public final void setTitleFromAccount() {
        String account = this.getIntent().getStringExtra("p1");
        String type = this.getIntent().getStringExtra("p2");

        try {
            if ("13".equals(type)) {
                OutAccountInner accountObj = BankApi.cachedAccount.getAccount(account);

                if (accountObj != null && accountObj.getCardObjs()[0] != null && !accountObj.getCardObjs()[0].getCardNo().isEmpty()) {
                    account = AppHelper.localizeNumbers(this, AppHelper.formatCardGrouped(accountObj.getCardObjs()[0].getCardNo(), 2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.titleText = AppHelper.localizeNumbers(this, account);
        setupToolbar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);

        // Pull-to-refresh stays disabled until bindDetailFragment or resetLoading marks the first
        // load as done.
        loadingPending = true;
        this.refreshLayout.setEnabled(false);

        this.scrollCallback = this::onScrollerEvent;
    }

    /**
     * Marks a new load as pending and shows the skeleton while the list reloads.
     */
    public final void beginLoading() {
        loadingPending = true;

        if (detailFragment != null) {
            detailFragment.showSkeletonView();
        }
    }

    /**
     * Here id is a month index into firstDates and lastDates. For example, id 2 with data "DR"
     * loads the range firstDates[2] to lastDates[2] with key "DR". Any data other than "CR" or
     * "DR" clears the key. Ids outside both lists are ignored.
     */
    @Override
    public void onSelect(Object data, int id) {
        if (detailFragment == null) {
            return;
        }

        // -999 clears the month and credit/debit filter
        if (id == -999) {
            beginLoading();
            detailFragment.paginationKey = "";
            detailFragment.startDate = "";
            detailFragment.endDate = "";
            detailFragment.resetList();
            return;
        }

        if (id < 0 || id >= firstDates.size() || id >= lastDates.size()) {
            return;
        }

        beginLoading();

        detailFragment.startDate = firstDates.get(id);
        detailFragment.endDate = lastDates.get(id);

        if ("CR".equals(data)) {
            detailFragment.paginationKey = "CR";
        } else if ("DR".equals(data)) {
            detailFragment.paginationKey = "DR";
        } else {
            detailFragment.paginationKey = "";
        }

        detailFragment.resetList();
    }

    @Override
    public void onPause() {
        // Stops the shimmer and drops the loading callback while paused. The next onResume
        // restores the callback through bindDetailFragment.
        if (detailFragment != null) {
            AccountDetailSkeletonView skeletonLayout = detailFragment.skeletonView;
            if (skeletonLayout != null) {
                skeletonLayout.endShimmer();
            }

            detailFragment.loadingCallback = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is already in its container is reused. Otherwise a new one is created
        // with the p1, p2 and p3 extras and committed, even if the activity state has already been
        // saved.
        if (!fragmentsAttached) {
            fragmentsAttached = true;
            FragmentManager fm = this.getSupportFragmentManager();
            Fragment contentFragment = fm.findFragmentById(R.id.account_details);

            if (contentFragment instanceof TransferFormFragment) {
                detailFragment = (TransferFormFragment) contentFragment;
            } else {
                detailFragment = new TransferFormFragment();
                Bundle bundle = new Bundle();
                bundle.putString("p1", this.getIntent().getStringExtra("p1"));
                bundle.putString("p2", this.getIntent().getStringExtra("p2"));
                bundle.putString("p3", this.getIntent().getStringExtra("p3"));
                detailFragment.setArguments(bundle);

                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.account_details, detailFragment, null);

                ft.commitAllowingStateLoss();
            }

            try {
                // A missing cached account surfaces as a NullPointerException and leaves the
                // currency empty.
                this.currency = BankApi.cachedAccount.getAccount(this.getIntent().getStringExtra("p1")).getCcy();
            } catch (NullPointerException e) {
                this.currency = "";
            }

            detailFragment.currency = this.currency;

            this.bindDetailFragment();

            fm = this.getSupportFragmentManager();
            contentFragment = fm.findFragmentById(R.id.additional_info);

            if (contentFragment instanceof SummaryFragment2) {
                additionalInfoFragment = (SummaryFragment2) contentFragment;
            } else {

                additionalInfoFragment = new SummaryFragment2();
                Bundle bundle = new Bundle();
                bundle.putString("p1", this.getIntent().getStringExtra("p1"));
                bundle.putString("p2", this.getIntent().getStringExtra("p2"));
                bundle.putString("p3", this.getIntent().getStringExtra("p3"));
                additionalInfoFragment.setArguments(bundle);

                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.additional_info, additionalInfoFragment, null);

                ft.commitAllowingStateLoss();
            }

            additionalInfoFragment.accountNo = this.getIntent().getStringExtra("p3");
            this.requestAccountData();

            LinearLayout additionalInfoLayout = (LinearLayout) findViewById(R.id.additional_info);
            LinearLayout accountDetailsLayout = (LinearLayout) findViewById(R.id.account_details);
        }

        // Runs on every resume so that the callback onPause removed is installed again.
        this.bindDetailFragment();

        String accountType = this.getIntent().getStringExtra("p2");
        // The header image is shown only for account types "10", "11", "13" and "60".
        if ("10".equals(accountType) || "11".equals(accountType) || "13".equals(accountType) || "60".equals(accountType)) {
            headerImage.setVisibility(View.VISIBLE);
        } else {
            headerImage.setVisibility(View.GONE);
        }

        try {
            // The title and currency are refreshed on every resume. Failures are printed and the
            // previous values are kept.
            this.setTitleFromAccount();
            this.currency = BankApi.cachedAccount.getAccount(this.getIntent().getStringExtra("p1")).getCcy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        SummaryFragment summaryFragment = this.additionalInfoFragment;
        // The first back press clears an active month selection, and the selection view is reset
        // only when selectionState is 1. A back press with no selection leaves the screen.
        if (summaryFragment.hasSelection) {
            summaryFragment.hasSelection = false;
            if (summaryFragment.selectionState == 1) {
                summaryFragment.resetSelection(true);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        View root = findViewById(android.R.id.content);
        // Clears the layout transition on the content root so that changes to its children are not
        // animated.
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).setLayoutTransition(null);
        }

        // The refresh listener is attached again on every start.
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
    }

    @Override
    public void decrementPending() {
        // Uses up counts absorbed by beginDelayedFinish before delegating to the base class.
        if (loadDepth > 0) {
            loadDepth--;
            return;
        }
        super.decrementPending();
    }
}
