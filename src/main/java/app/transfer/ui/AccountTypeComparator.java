/*
 * Orders accounts by ascending type, using the type's own compareTo. The constructor argument is
 * not stored.
 */
package app.transfer.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.Comparator;

public class AccountTypeComparator implements Comparator {
    public AccountTypeComparator(AccountListFragment accountLoadCallback) {
    }


    @Override
    public int compare(Object o1, Object o2) {
        OutAccountInner out1 = (OutAccountInner) o1;
        OutAccountInner out2 = (OutAccountInner) o2;
        return out1.getType().compareTo(out2.getType());
    }
}
