/*
 * Pagination trigger for BonCardStatementActivity. On a downward scroll that brings the end within
 * 3 rows, it loads currentPage + 1 with the screen's active fromDate and toDate. Nothing is loaded
 * while a load is running or when hasMore is false.
 */
package app.cards.secondpin;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that triggers pagination when user nears the bottom.
 */
public class TransactionScrollListener extends RecyclerView.OnScrollListener
{

    public final BonCardStatementActivity screen;

    public TransactionScrollListener(BonCardStatementActivity screen)
    {
        this.screen = screen;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // Upward scrolls and passes with no vertical movement never trigger a load.
        if(dy <= 0)
            return;

        // The cast requires the list to use a LinearLayoutManager or a subclass of it.
        LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
        if(lm == null)
            return;

        int visibleCount = lm.getChildCount();
        int totalCount = lm.getItemCount();
        int firstPos = lm.findFirstVisibleItemPosition();

        // Load more when near the end (within 3 items of bottom)
        boolean shouldLoad =
                !screen.loading
                        && screen.hasMore
                        && totalCount > 0
                        && (visibleCount + firstPos >= totalCount - 3);

        if(shouldLoad)
        {
            // loadTransactions also refuses to start while loading is true.
            if(!screen.loading && screen.hasMore)
                screen.loadTransactions(screen.fromDate, screen.toDate, screen.currentPage + 1);
        }
    }

}
