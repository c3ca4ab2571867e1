/*
 * Drives paging and the floating menu's fade from scroll events of the history list. Scrolling
 * down near the end loads the next page once, then waits until endReached is cleared. loadedPage
 * is reused as a menu flag: -1 means faded, 1 means fully shown.
 */
package app.draft;

import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

public class DraftScrollListener extends RecyclerView.OnScrollListener
{
    public final DraftHistoryActivity owner;

    public DraftScrollListener(DraftHistoryActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        if (dy > 0)
        {
            owner.visibleCount = owner.layoutManager.getChildCount();
            // Loading starts five items before the end. With 20 items, totalItems is 15, so 6
            // visible children plus a last visible position of 9 give 15 and load page
            // currentPage+1.
            owner.totalItems = owner.layoutManager.getItemCount() - 5;
            owner.lastVisibleItem = owner.layoutManager.findLastVisibleItemPosition();
            if ((owner.visibleCount + owner.lastVisibleItem) >= owner.totalItems)
            {
                if (!owner.endReached)
                {
                    owner.endReached = true;
                    owner.loadPage(++owner.currentPage);
                }
            }
        }
        if (dy > 0)
        {
            if (owner.loadedPage != -1)
            {
                owner.loadedPage = -1;
                owner.fabMenu.closeMenu();
                // Fades the menu to 0.3 and keeps it there through fillAfter; scrolling up fades
                // it back from 0.5 to 1.
                AlphaAnimation objAnimation = new AlphaAnimation(1f, 0.3f);
                objAnimation.setDuration(300);
                objAnimation.setFillAfter(true);
                owner.fabMenu.startAnimation(objAnimation);
            }
        } else if (dy < 0)
        {
            if (owner.loadedPage != 1)
            {
                owner.loadedPage = 1;
                AlphaAnimation objAnimation = new AlphaAnimation(0.5f, 1.0f);
                objAnimation.setDuration(300);
                objAnimation.setFillAfter(true);
                owner.fabMenu.startAnimation(objAnimation);
            }
        }
    }
}
