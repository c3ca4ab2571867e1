/*
 * Re-scrolls the cheque detail tab strip so that the selected tab sits in view, with an offset of
 * 0 and the indicator position updated.
 */
package app.ui;

public class TabScrollRunnable implements Runnable {

    public final ChequeDetailActivity activity;

    public TabScrollRunnable(ChequeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int currentTab = activity.tabLayout.getSelectedTabPosition();
        // TabLayout reports -1 when no tab is selected, and then the scroll is skipped; any
        // exception from scrolling is swallowed and leaves the strip where it was.
        if (currentTab >= 0) {
            try {
                activity.tabLayout.setScrollPosition(currentTab,0,false,true);
            } catch (Exception e) {
            }
        }
    }
}
