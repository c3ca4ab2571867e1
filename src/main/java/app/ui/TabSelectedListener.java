package app.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Refreshes tab colors on b and c. On c it also filters the cheques by the tab's value.
 */
public class TabSelectedListener implements TabLayout.d_2 {
    public final ChequeDetailActivity screen;

    public TabSelectedListener(ChequeDetailActivity screen) {
        this.screen = screen;
    }


    @Override
    public void a(TabLayout.g_2 tab) {
        // No action needed
    }


    @Override
    public void b(TabLayout.g_2 tab) {
        screen.updateTabColors();
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        screen.updateTabColors();
        Object status = tab.a;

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
