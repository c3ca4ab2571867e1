/*
 * Response that holds account records and sub-card records, and lets getAccount look up one
 * account by its number.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

public class OutAccount extends OutBase {

    public OutAccountInner[] result;
    public OutCardObjsInner[] subCards;

    /**
     * Scans result in order and returns the first entry whose getAccountno() exactly equals
     * accountNo, or null if none does. For example, with entries A1 and A2, the argument A2
     * returns the second entry and A3 returns null. result must be non-null before this is called.
     */
    public OutAccountInner getAccount(String accountNo) {
        for (OutAccountInner inner : this.result) {
            if (inner.getAccountno().equals(accountNo))
                return inner;
        }
        return null;
    }

    public OutAccountInner[] getResult() {
        return result;
    }

    public OutCardObjsInner[] getSubCards() {
        return subCards;
    }

    public void setResult(OutAccountInner[] result) {
        this.result = result;
    }

    public void setSubCards(OutCardObjsInner[] subCards) {
        this.subCards = subCards;
    }

}
