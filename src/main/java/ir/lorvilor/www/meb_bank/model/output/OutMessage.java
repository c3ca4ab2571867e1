/*
 * Holds two separate message arrays, result and result2, of the same inner type; each getter
 * returns its stored array itself, so a caller's changes to it show up here.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageInner;

public class OutMessage extends OutBase {
    public OutMessageInner[] result;
    public OutMessageInner[] result2;

    public OutMessageInner[] getResult() {
        return result;
    }

    public void setResult(OutMessageInner[] result) {
        this.result = result;
    }

    public OutMessageInner[] getResult2() {
        return result2;
    }

    public void setResult2(OutMessageInner[] result2) {
        this.result2 = result2;
    }
}
