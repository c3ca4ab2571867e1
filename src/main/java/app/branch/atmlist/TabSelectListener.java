/*
 * Forwards each tab selection to the locator activity's highlightTab with the tab's zero-based
 * position. Reselecting a tab or leaving one triggers nothing here.
 */
package app.branch.atmlist;

import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener
{
    public final BranchLocatorActivity host;

    public TabSelectListener( BranchLocatorActivity host )
    {
        this.host = host;
    }

    @Override
    public void onTabSelected( TabLayout.Tab tab )
    {
        host.highlightTab( tab.getPosition() );
    }

    @Override
    public void onTabReselected( TabLayout.Tab tab )
    {
    }

    @Override
    public void onTabUnselected( TabLayout.Tab tab )
    {
    }
}
