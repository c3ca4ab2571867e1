/*
 * Carries an array of cheque message entries; a null result means the array was never set, which
 * is distinct from an empty array.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageChqInner;

public class OutMessageChq extends OutBase {
    public OutMessageChqInner[] result;

    public OutMessageChqInner[] getResult() {
        return result;
    }

    public void setResult(OutMessageChqInner[] result) {
        this.result = result;
    }
}
