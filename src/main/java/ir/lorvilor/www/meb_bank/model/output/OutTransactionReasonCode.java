/*
 * A response extending OutBase that wraps an array of OutTrReCodeInner items in result, exposed
 * through a plain getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutTrReCodeInner;

public class OutTransactionReasonCode extends OutBase{

    public OutTrReCodeInner[] result;

    public OutTrReCodeInner[] getResult() {
        return result;
    }

    public void setResult(OutTrReCodeInner[] result) {
        this.result = result;
    }

}
