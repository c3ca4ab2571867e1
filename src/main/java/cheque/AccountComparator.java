/*
 * Orders accounts by comparing their type strings lexicographically, for example "10" before "11"
 * before "2"; the constructor argument is unused.
 */
package cheque;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.Comparator;

public class AccountComparator implements Comparator {

    public AccountComparator(ChequeBaseActivity context) {

    }

    @Override
    public int compare(Object o1, Object o2) {
        OutAccountInner first = (OutAccountInner) o1;
        OutAccountInner second = (OutAccountInner) o2;
        return first.getType().compareTo(second.getType());
    }
}
