package app.branch.atmlist;

import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.d_2
{
    public final LocationFragment host;

    public TabSelectListener( LocationFragment host )
    {
        this.host = host;
    }

    @Override
    public void c( TabLayout.Tab tab )
    {
        // Only this callback reacts, passing tab.e to highlightTab; a and b are empty.
        host.highlightTab( tab.e );
    }

    @Override
    public void a( TabLayout.Tab tab )
    {
    }

    @Override
    public void b( TabLayout.Tab tab )
    {
    }
}
