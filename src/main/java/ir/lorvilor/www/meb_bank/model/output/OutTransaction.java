/*
 * A response extending OutBase whose result holds an OutTransactionInner array. The setter stores
 * the caller's array reference as it is.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutTransactionInner;

public class OutTransaction extends OutBase{

    public OutTransactionInner[] result;

    public OutTransactionInner[] getResult() {
        return result;
    }

    public void setResult(OutTransactionInner[] result) {
        this.result = result;
    }
}
