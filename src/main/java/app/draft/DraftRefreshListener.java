/*
 * Resets paging on a swipe refresh. It clears the adapter's items and the recycler's views, sets
 * the end flag false and the page to 1, then loads page 1 again.
 */
package app.draft;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class DraftRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final DraftHistoryActivity owner;

    public DraftRefreshListener(DraftHistoryActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onRefresh()
    {
        owner.showRefresh = true;
        owner.endReached = false;
        owner.currentPage = 1;
        owner.adapter.getItemCount();
        owner.adapter.items.clear();
        owner.adapter.notifyDataSetChanged();
        owner.recyclerView.removeAllViewsInLayout();
        owner.loadPage(owner.currentPage);
    }
}
