package app.ui.contact;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.Comparator;

/**
 * Sorts {@link OutAccountInner} rows by their account type string (asc).
 */
public class AccountTypeComparator implements Comparator<OutAccountInner> {
    public AccountTypeComparator(PolPaySelectAccountBaseActivity activity) {}

    @Override
    public int compare(OutAccountInner a, OutAccountInner b) {
        // Plain String order, so case-sensitive. Both types must be non-null.
        return a.getType().compareTo(b.getType());
    }
}
