/*
 * Mirrors the ViewPager's selected page into the shared currentPage field of its ScmTabsActivity
 * host, whose onResume reads that field to decide whether to seed the first tab's fragment. Scroll
 * callbacks are ignored.
 */
package app.credit.scm;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps host.currentPage equal to the selected page.
 */
public class PagerChangeListener implements ViewPager.OnPageChangeListener
{
    public final ScmTabsActivity host;

    public PagerChangeListener(ScmTabsActivity host)
    {
        this.host = host;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(final int currentPage)
    {
        host.currentPage = currentPage;

        // For pages 0 and 1 the pager is set to the same index just stored; any other index is
        // only recorded.
        switch (host.currentPage)
        {
            case 0:
            {
                host.pager.setCurrentItem(0);
            }
            break;

            case 1:
            {
                host.pager.setCurrentItem(1);
            }
            break;
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state)
    {

    }
}
