/*
 * Builds an account screen from two child fragments: a TransferFormFragment placed in
 * account_details and a SummaryFragment2 placed in additional_info, both replaced into the
 * activity's fragment manager once the view exists. After placing them, loadAccountViews requests
 * a summary for the account named by argument p1, with SummaryCallBack as the callback.
 * populateSummary copies each month's dates and credit and debit sums from a summary result into
 * parallel lists and pushes those lists into the chart. onSelect later reads the same lists to set
 * the form's date range and pagination key and reload its list. The form's loading callback is
 * attached on resume and cleared on pause.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.util.AppHelper;

import app.common.net.BankApi;
import app.common.ItemCallback;

import app.ui.AccountDetailActivity;
import app.ui.ScrollLoadListener;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutSummary;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSummaryInner;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailsFragment extends BaseFragment implements ItemCallback {

    public NestedScrollView scrollView;
    public TransferFormFragment detailsFragment;
    public SummaryFragment2 chartFragment;
    public String accountNo;

    /**
     * The five lists are parallel: entry i of each describes the same summary item, in result
     * order. populateSummary only appends to them, so a second summary load adds after the first
     * load's entries.
     */
    public List<Integer> months = new ArrayList<>();
    public List<String> firstDates = new ArrayList<>();
    public List<String> lastDates = new ArrayList<>();
    public List<Double> creditSums = new ArrayList<>();
    public List<Double> debitSums = new ArrayList<>();

    /**
     * Static, so a callback can hand in the fragment. It returns without changing anything if the
     * fragment is detached or has no root view, because the chart fragment may not be usable then.
     */
    public static void populateSummary(final AccountDetailsFragment fragment, OutSummary outSummary) {
        if (!fragment.isAdded())
            return;
        if (fragment.rootView == null) {
            return;
        }
        for (OutSummaryInner item : outSummary.getResult()) {
            fragment.months.add(Integer.valueOf(item.getMonth()));
            fragment.firstDates.add(item.getFirstDate());
            fragment.lastDates.add(item.getLastDate());
            fragment.creditSums.add(Double.valueOf(item.getSumcr()));
            fragment.debitSums.add(Double.valueOf(item.getSumdr()));
        }
        // The chart receives arrays rather than the lists. Gains and spent are each set and then
        // applied, months follow, and refreshContent and resetSelection(false) run last, once all
        // three series are in place.
        fragment.chartFragment.gains = (Double[]) fragment.creditSums.toArray(new Double[fragment.creditSums.size()]);
        fragment.chartFragment.applyGains();
        fragment.chartFragment.spent = (Double[]) fragment.debitSums.toArray(new Double[fragment.debitSums.size()]);
        fragment.chartFragment.applySpent();
        fragment.chartFragment.setMonths((Integer[]) fragment.months.toArray(new Integer[fragment.months.size()]));
        fragment.chartFragment.refreshContent();
        fragment.chartFragment.resetSelection(false);
    }

    /**
     * Must run after the view is created, because it reads getView() and the argument bundle. Both
     * replace transactions use commitAllowingStateLoss, so they do not throw if the activity has
     * already saved its state.
     */
    public void loadAccountViews() {

        LinearLayout viewGroup1 = (LinearLayout) getView().findViewById(R.id.additional_info);
        LinearLayout viewGroup2 = (LinearLayout) getView().findViewById(R.id.account_details);

        attachScrollListeners();

            FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();


            if (fragmentManager1 == null) {
                throw null;
            }
            FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
            detailsFragment = new TransferFormFragment();
            Bundle bundle1 = new Bundle();
            // The form fragment gets arguments p1 and p2 copied from this fragment's own
            // arguments; the chart fragment below also gets p3.
            bundle1.putString("p1", this.getArguments().getString("p1"));
            bundle1.putString("p2", this.getArguments().getString("p2"));
            detailsFragment.setArguments(bundle1);
            // The string reference is copied at creation time, so reassigning accountNo later does
            // not update the form's currency.
            detailsFragment.currency = accountNo;
            fragmentTransaction1.replace(R.id.account_details, detailsFragment, null);
            fragmentTransaction1.commitAllowingStateLoss();
            // The callback is attached here and again in onResume, and it is cleared in onPause.
            if (detailsFragment != null)
                detailsFragment.loadingCallback = new BooleanCallBack(this);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();


        if (fragmentManager == null) {
            throw null;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        chartFragment = new SummaryFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("p1", this.getArguments().getString("p1"));
        bundle.putString("p2", this.getArguments().getString("p2"));
        bundle.putString("p3", this.getArguments().getString("p3"));
        chartFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.additional_info, chartFragment, null);
        fragmentTransaction.commitAllowingStateLoss();
        // accountNo is assigned directly on the instance rather than passed through its argument
        // bundle.
        chartFragment.accountNo = accountNo;
        triggerHostUpdate();
        // Requests the summary for the account in argument p1, passing 11 as it stands. The result
        // is delivered to SummaryCallBack.
        BankApi.getSummary(getActivity(), this.getArguments().getString("p1"), 11, new SummaryCallBack(this));


    }


    /**
     * -999 is the clear-selection sentinel: the form's date range and pagination key are emptied
     * and its list is reloaded. Any other idx indexes firstDates and lastDates, so it must be
     * below the number of summary entries already loaded.
     */
    @Override
    public void onSelect(Object key, int idx) {
        if(idx == -999) {
            detailsFragment.paginationKey = "";
            detailsFragment.startDate = "";
            detailsFragment.endDate = "";
            detailsFragment.resetList();
        }
        else {
            int truthIndex = AppHelper.attemptCount - idx;
            detailsFragment.startDate = firstDates.get(idx);
            detailsFragment.endDate = lastDates.get(idx);
            // key picks the type filter: "CR" or "DR" sets it, null clears it, and any other value
            // leaves the previous key in place. Example: key "CR" with idx 2 reloads the range
            // firstDates.get(2) to lastDates.get(2), filtered to CR.
            if(key != null)
            if(key.equals("CR"))
                detailsFragment.paginationKey = "CR";
            if(key != null)
                if(key.equals("DR"))
                    detailsFragment.paginationKey = "DR";
            if(key == null)
                detailsFragment.paginationKey = "";
            detailsFragment.resetList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_details_frg, container, false);
       return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The child fragments are rebuilt every time the view is created.
        loadAccountViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh BooleanCallBack is attached on every resume, because onPause sets the field to
        // null.
        if(detailsFragment != null)
        detailsFragment.loadingCallback = new BooleanCallBack(this);
        // If the form is still showing its skeleton, the shimmer is restarted. Otherwise an
        // AccountDetailActivity host is told that refreshing has finished, through runOnUiThread.
        if(detailsFragment != null)
            if(detailsFragment.showSkeleton) {
                if (detailsFragment.showSkeleton) {
                    if (detailsFragment.skeletonView != null)
                        detailsFragment.skeletonView.beginShimmer();
                }
            } else {
                if(getMainActivity() instanceof AccountDetailActivity) {
                   final AccountDetailActivity act = (AccountDetailActivity)getMainActivity();
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            act.onRefreshDone();
                        }
                    });

                }

            }
        if(getMainActivity() instanceof AccountDetailActivity) {
            AccountDetailActivity act = (AccountDetailActivity)getMainActivity();
            if(act.transactionsFragment != null) {
                if (act.transactionsFragment.scrollView != null) {
                    // accountLoaded makes sure the ScrollLoadListener is attached only once per
                    // activity: on the first resume that finds the host's transactions scroll view
                    // present.
                    if (!act.accountLoaded) {
                        act.accountLoaded = true;
                        act.transactionsFragment.scrollView.setOnScrollChangeListener(new ScrollLoadListener(act));
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the callback stops the form from reporting to this fragment while it is paused.
        if(detailsFragment != null)
        detailsFragment.loadingCallback = null;
    }
}
