/*
 * Holds an array of OutDistributorInner results on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDistributorInner;

@SuppressWarnings("deprecation")
public class OutDistributors extends OutBase{
    
    
    /**
     * Null until set, and the getter gives back this same array, not a copy.
     */
    public OutDistributorInner result[];

    public OutDistributorInner[] getResult() {
        return result;
    }

    public void setResult(OutDistributorInner[] result) {
        this.result = result;
    }
}
