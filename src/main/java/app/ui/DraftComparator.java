/*
 * Sorts drafts by their source-account values in natural order; both arguments are cast to drafts
 * first, so any other type throws.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftsInner;

import java.util.Comparator;

/**
 * Orders drafts by their source account.
 */
public class DraftComparator implements Comparator {

    public DraftComparator(DraftsScreen activity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        OutDraftsInner item1 = (OutDraftsInner) o1;
        OutDraftsInner item2 = (OutDraftsInner) o2;
        // A null source account on the first draft throws here.
        return item1.getSourceAccount().compareTo(item2.getSourceAccount());
    }

}
