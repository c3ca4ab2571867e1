/*
 * Carries an array of OutChqBookDtlsInner records next to OutBase's members.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutChqBookDtlsInner;

@SuppressWarnings("deprecation")
public class OutChqBookDtls extends OutBase {
    /**
     * Null by default, and getResult and setResult share this reference without copying.
     */
    public OutChqBookDtlsInner result[];

    public OutChqBookDtlsInner[] getResult() {
        return result;
    }

    public void setResult(OutChqBookDtlsInner[] result) {
        this.result = result;
    }
}
