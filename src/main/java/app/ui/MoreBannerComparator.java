/*
 * Stateless comparator for sorting MoreBanner items.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.MoreBanner;

import java.util.Comparator;

/**
 * Orders the More banners by start date, newest first.
 */
public class MoreBannerComparator implements Comparator<MoreBanner> {

    public MoreBannerComparator(HomeActivity activity) {
    }

    @Override
    public int compare(MoreBanner b1, MoreBanner b2) {
        // The arguments are swapped, so a start date of 200 sorts before 100. Long.compare avoids
        // the overflow a subtraction could hit.
        return Long.compare(b2.getStartDate(), b1.getStartDate());
    }
}
