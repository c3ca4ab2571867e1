/*
 * Asks AccountSearchNoteActivity for the next page of transactions once the list is scrolled to
 * its last item, using the current search text as the query.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener to implement infinite scrolling.
 * (Calls AccountSearchNoteActivity's fetchTransactions() when nearing bottom of list)
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final AccountSearchNoteActivity list;

    public LoadMoreScrollListener(AccountSearchNoteActivity list) {
        this.list = list;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // The activity's loading and hasMore flags gate the fetch. firstVisibleItem >= 0 rules out
        // the -1 reported when no item is visible. For example, 10 visible rows starting at
        // position 40 of 50 give 50 >= 50, which triggers a fetch.
        if (!list.loading && list.hasMore) {
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount
                    && firstVisibleItem >= 0) {
                // End has been reached
                list.fetchTransactions(list.searchInput.getText().toString());
            }
        }
    }
}
