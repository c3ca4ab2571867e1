/*
 * Orders beneficiaries by title with String.compareTo and places null items or null titles first.
 * The constructor ignores its argument.
 */
package app.transfer.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

import java.util.Comparator;

public class TitleComparator implements Comparator {
    public TitleComparator(BeneficiaryListFragment h) {}

    @Override
    public int compare(Object o, Object t1) {
        OutBenefInner s1 = (OutBenefInner) o;
        OutBenefInner s2 = (OutBenefInner) t1;

        // If both sides are null or have no title, the result is 0. If only the left one is, the
        // result is -1, so null against "A" gives -1.
        if (s1 == null || s1.getTitle() == null) {
            return (s2 == null || s2.getTitle() == null) ? 0 : -1;
        }
        if (s2 == null || s2.getTitle() == null) {
            return 1;
        }
        return s1.getTitle().compareTo(s2.getTitle());
    }
}
