/*
 * Loads more transactions when the account detail scroll view nears its bottom, except while the
 * second page is selected. It caches the content height on the host and re-arms loading whenever
 * that height changes.
 */
package app.ui;

import androidx.core.widget.NestedScrollView;

import app.transfer.ui.AccountDetailsFragment;
import app.transfer.ui.TransactionListFragment;

public class ScrollLoadListener implements NestedScrollView.OnScrollChangeListener
{

    public final AccountDetailActivity host;

    public ScrollLoadListener( final AccountDetailActivity j )
    {
        this.host = j;
    }

    @Override
    public void onScrollChange( final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY )
    {
        // Paging only applies to the first page
        if ( host.currentTab == 1 )
        {
            return;
        }

        int outerHeight = v.getMeasuredHeight();
        int innerHeight = v.getChildAt( 0 ).getMeasuredHeight();

        if ( host.unusedCountB != innerHeight )
        {
            host.unusedCountB = innerHeight;
            host.unusedFlag = false;
        }

        if ( !host.unusedFlag )
        {
            // The trigger zone is four viewport heights, capped at the content height: outer 800
            // and inner 5000 give threshold 3200 and scrollBottom 1800; with inner 2000,
            // scrollBottom is 0 and any scroll triggers.
            int threshold = Math.min( outerHeight * 4, innerHeight );
            int scrollBottom = innerHeight - threshold;
            if ( scrollY >= scrollBottom )
            {
                AccountDetailsFragment ADF = host.transactionsFragment;
                if ( ADF != null )
                {
                    TransactionListFragment TLF = ADF.detailsFragment;
                    if ( TLF != null )
                    {
                        TLF.loadMore();
                    }
                }
            }
        }
    }
}
