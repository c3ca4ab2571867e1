/*
 * Holds an array of OutChqdtlsInner results beside OutBase's members.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutChqdtlsInner;

@SuppressWarnings("deprecation")
public class OutChqdtls extends OutBase {
    /**
     * Null until set; the getter and setter pass the array reference along without copying.
     */
    public OutChqdtlsInner result[];

    public OutChqdtlsInner[] getResult() {
        return result;
    }

    public void setResult(OutChqdtlsInner[] result) {
        this.result = result;
    }
}
