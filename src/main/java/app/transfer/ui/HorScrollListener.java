/*
 * Keeps a reference to a SummaryFragment for HorScroll scroll events and declares no methods of
 * its own.
 */
package app.transfer.ui;

import ir.lorvilor.www.meb_bank.util.HorScroll;

public class HorScrollListener implements HorScroll.OnScrollListener {
    public final SummaryFragment owner;

    public HorScrollListener(SummaryFragment owner) {
        this.owner = owner;
    }
}
