/*
 * Pull-to-refresh handler for AccountDetailBase. It sets showRefresh and starts loading. It then
 * empties the detail fragment's productType, startDate and endDate and resets that fragment's
 * list. Only after that does it request the account data again, so the new request is made with
 * those fields empty.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AccountDetailBase activity;

    public SwipeRefreshListener(AccountDetailBase activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onRefresh() {
        activity.showRefresh = true;
        activity.beginLoading();
        if (activity.detailFragment != null) {
            activity.detailFragment.productType = "";
            activity.detailFragment.startDate = "";
            activity.detailFragment.endDate = "";
            activity.detailFragment.resetList();
        }
        activity.requestAccountData();
    }
}
