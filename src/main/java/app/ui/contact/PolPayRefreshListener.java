package app.ui.contact;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Reloads the PolPay history when the list is pulled to refresh.
 */
public class PolPayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PolPayHistoryBaseActivity activity;
    public PolPayRefreshListener(PolPayHistoryBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Each pull reloads the whole history. onHistoryLoaded stops the refresh indicator.
     */
    @Override
    public void onRefresh() {
        this.activity.loadHistory();
    }
}
