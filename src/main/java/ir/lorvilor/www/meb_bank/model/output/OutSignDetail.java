/*
 * A response extending OutBase with an array of OutSignDetailInner entries plus a limited flag.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailInner;

public class OutSignDetail extends OutBase{

    public OutSignDetailInner[] result;

    /**
     * A primitive flag that is false unless set. It is stored alongside the array and is not
     * derived from the array's length.
     */
    public boolean limited;

    public OutSignDetailInner[] getResult() {
        return result;
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public void setResult(OutSignDetailInner[] result) {
        this.result = result;
    }
}
