/*
 * On a swipe refresh, sets isRefreshing, resets page to 0, empties both the activity's and the
 * adapter's transaction lists, and reloads the first page.
 */
package app.transaction.details;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Listener to reload data when user performs swipe-to-refresh action.
 */
public class TransactionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final BaseTransactionsActivity holder;

    public TransactionsRefreshListener(BaseTransactionsActivity activity) {
        this.holder = activity;
    }

    @Override
    public void onRefresh() {
        holder.isRefreshing = true;
        holder.page = 0;
        holder.transactions.clear();

        int position = 0;

        while (holder.adapterModel.transactions.size() > 0) {
            if (position > -1) {
                holder.adapterModel.transactions.remove(position);
                holder.adapterModel.notifyItemRangeRemoved(position, 1);
            }

            position++;
        }

        // Runs after isRefreshing is set, so loadTransactions shows the spinner and, because page
        // is 0, calls beginDelayedFinish.
        holder.loadTransactions(holder.page);
    }

}
