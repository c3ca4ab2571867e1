/*
 * Watches the transaction list's scrolling to request the next page near the end and to fade the
 * activity's fabMenu by scroll direction. isLoading guards paging and is cleared by
 * TransactionsPageCallback.
 */
package app.transaction.details;

import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that handles pagination and menu scroll state.
 */
public class TransactionsScrollListener extends RecyclerView.OnScrollListener {

    public final BaseTransactionsActivity holder;

    public TransactionsScrollListener(BaseTransactionsActivity activity) {
        this.holder = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            // firstVisibleItem receives the number of attached children and visibleItemCount the
            // first visible position, so their sum is roughly the last position on screen.
            holder.firstVisibleItem = holder.layoutManager.getChildCount();
            holder.loadThreshold = holder.layoutManager.getItemCount() - 25;    // load 25 items before the end
            holder.visibleItemCount = holder.layoutManager.findFirstVisibleItemPosition();
            // With 40 items the threshold is 15, so 10 children starting at position 6 give 16 and
            // the next page is requested. With fewer than 25 items the threshold is negative, so
            // any downward scroll triggers a request.
            if (holder.firstVisibleItem + holder.visibleItemCount >= holder.loadThreshold && !holder.isLoading) {
                holder.isLoading = true;
                holder.page += 1;                                  // increment page
                holder.loadTransactions(holder.page);
            }
        }

        // Fades run only on a change of direction; only a downward change also closes the menu.
        if (dy > 0 && holder.scrollDirection != -1) {
            holder.scrollDirection = -1;
            holder.fabMenu.closeMenu();
            final AlphaAnimation fade = new AlphaAnimation(1, .3f);
            fade.setDuration(300);
            fade.setFillAfter(true);
            holder.fabMenu.startAnimation(fade);
        }
        else if (dy < 0 && holder.scrollDirection != 1) {
            holder.scrollDirection = 1;
            final AlphaAnimation fade = new AlphaAnimation(.5f, 1f);
            fade.setDuration(300);
            fade.setFillAfter(true);
            holder.fabMenu.startAnimation(fade);
        }
    }

}
