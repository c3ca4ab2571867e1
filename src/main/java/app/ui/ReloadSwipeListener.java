/*
 * On pull-to-refresh, marks AccountsActivity as refreshing before asking it to fetch the accounts
 * again, so the flag is already set when the fetch starts.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ReloadSwipeListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AccountsActivity activity;

    public ReloadSwipeListener(AccountsActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.fetchAccounts();
    }
}
