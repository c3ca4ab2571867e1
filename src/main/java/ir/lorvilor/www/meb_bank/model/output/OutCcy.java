/*
 * Response whose result is an array of OutCcyInner entries, plus the fields inherited from
 * OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutCcyInner;

public class OutCcy extends OutBase {

    public OutCcyInner[] result;

    public OutCcyInner[] getResult() {
        return result;
    }

    public void setResult(OutCcyInner[] result) {
        this.result = result;
    }

}
