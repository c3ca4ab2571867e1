/*
 * Wraps one OutRemainingLimitsInner as result, a single object rather than an array like the list
 * replies here.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutRemainingLimitsInner;

public class OutRemainingLimits extends OutBase {
    public OutRemainingLimitsInner result;

    public OutRemainingLimitsInner getResult() {
        return result;
    }

    public void setResult(OutRemainingLimitsInner result) {
        this.result = result;
    }
}
