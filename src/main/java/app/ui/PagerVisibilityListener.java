/*
 * Tracks the selected pager page on the account detail screen and shows or hides its header image.
 * The stored currentTab is what ScrollLoadListener reads to decide whether scrolling should load
 * more transactions.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PagerVisibilityListener implements ViewPager.OnPageChangeListener
{

    public final AccountDetailActivity host;

    public PagerVisibilityListener( final AccountDetailActivity j )
    {
        this.host = j;
    }

    /**
     * Scroll progress and scroll state are not needed; only the selected page matters.
     */
    @Override
    public void onPageScrolled( final int position, final float positionOffset, final int positionOffsetPixels )
    {

    }

    @Override
    public void onPageScrollStateChanged( final int position )
    {

    }

    @Override
    public void onPageSelected( int state )
    {
        host.currentTab = state;
        // The header is hidden while the second page is shown
        if ( state == 1 )
        {
            host.headerImage.setVisibility( View.GONE );
        } else
        {
            host.headerImage.setVisibility( View.VISIBLE );
        }
    }
}
