/*
 * Extends OutBase with an array of OutChqReceiverInqInner results.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutChqReceiverInqInner;

@SuppressWarnings("deprecation")
public class OutChqReceiverInq extends OutBase {
		
    /**
     * Null until set; the getter exposes the stored array directly, so changes to its elements are
     * shared.
     */
    public OutChqReceiverInqInner result[];

    public OutChqReceiverInqInner[] getResult() {
        return result;
    }

    public void setResult(OutChqReceiverInqInner[] result) {
        this.result = result;
    }
}
