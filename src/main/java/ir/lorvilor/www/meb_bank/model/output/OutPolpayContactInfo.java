/*
 * Holds one contact info object as result; a null result means the field was never assigned.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutPolpayContactInfoInner;

public class OutPolpayContactInfo extends OutBase {
    public OutPolpayContactInfoInner result;

    public OutPolpayContactInfoInner getResult() {
        return result;
    }

    public void setResult(OutPolpayContactInfoInner result) {
        this.result = result;
    }
}
