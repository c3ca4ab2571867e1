/*
 * Orders OutAccountInner objects by their type value, ascending, for the sort in the account list.
 */
package app.transaction.base;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.Comparator;

public class AccountTypeComparator implements Comparator {
    public AccountTypeComparator(AccountSelectBaseActivity activity) {

    }
    @Override
    public int compare(Object o1, Object o2) {
        // Any element that is not an OutAccountInner makes this cast throw ClassCastException.
        OutAccountInner inner1 = (OutAccountInner) o1;
        OutAccountInner inner2 = (OutAccountInner) o2;
        return inner1.getType().compareTo(inner2.getType());
    }
}
