/*
 * Stateless comparator for the drafts list of DraftsScreen.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftsInner;

import java.util.Comparator;

/**
 * Orders drafts by source account, so drafts of one account end up next to each other. The
 * constructor argument is unused.
 */
public class SourceAccountComparator implements Comparator<OutDraftsInner> {

    public SourceAccountComparator(DraftsScreen activity) {
    }

    @Override
    public int compare(OutDraftsInner left, OutDraftsInner right) {
        // The account text is compared character by character, so "10" sorts before "9", not by
        // numeric value.
        return left.getSourceAccount().compareTo(right.getSourceAccount());
    }
}
