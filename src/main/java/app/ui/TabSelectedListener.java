package app.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Refreshes tab colors on unselect and select. On select it also filters the cheques by the tab's value.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ChequeDetailActivity screen;

    public TabSelectedListener(ChequeDetailActivity screen) {
        this.screen = screen;
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // No action needed
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        screen.updateTabColors();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        screen.updateTabColors();
        Object status = tab.getTag();

        String statusFilter;

        // A non-string value becomes an empty filter.
        if (status instanceof String)
            statusFilter = (String) status;
        else
            statusFilter = "";

        screen.statusFilter = statusFilter;

        screen.filterCheques(screen.statusFilter);
    }
}
