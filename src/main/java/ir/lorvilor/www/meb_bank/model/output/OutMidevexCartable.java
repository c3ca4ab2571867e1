/*
 * Response whose result is an array of OutMidevexCartableInner entries, added to OutBase's error,
 * hash and time fields.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMidevexCartableInner;

public class OutMidevexCartable extends OutBase {

    public OutMidevexCartableInner[] result;

    public OutMidevexCartableInner[] getResult() {
        return result;
    }

    public void setResult(OutMidevexCartableInner[] result) {
        this.result = result;
    }

}
