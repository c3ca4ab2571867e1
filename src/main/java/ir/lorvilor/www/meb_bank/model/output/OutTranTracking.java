/*
 * A response extending OutBase that carries an array of OutTranTrackingInner records in result,
 * read and written directly or through the accessors.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutTranTrackingInner;

public class OutTranTracking extends OutBase{

    public OutTranTrackingInner[] result;

    public OutTranTrackingInner[] getResult() {
        return result;
    }

    public void setResult(OutTranTrackingInner[] result) {
        this.result = result;
    }
}
