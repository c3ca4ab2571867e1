/*
 * On swipe-to-refresh, empties all five result containers of DraftsScreen before loadAll refills
 * them, so old rows do not sit next to new ones.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DraftsScreen owner;
    public RefreshListener(DraftsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.billsContainer.removeAllViews();
        owner.chequesContainer.removeAllViews();
        owner.loansContainer.removeAllViews();
        owner.transactionsContainer.removeAllViews();
        owner.midevexContainer.removeAllViews();
        owner.loadAll();
    }
}
