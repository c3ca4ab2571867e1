/*
 * Sorts cards by lastTran in descending order, by comparing the second argument to the first. The
 * constructor argument is not stored.
 */
package app.transfer.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.Comparator;

public class CardLastTranComparator implements Comparator {


    public CardLastTranComparator(AccountLoadCallback accountLoadCallback) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        OutCardObjsInner out1 = (OutCardObjsInner) o1;
        OutCardObjsInner out2 = (OutCardObjsInner) o2;
        return out2.getLastTran().compareTo(out1.getLastTran());
    }
}
