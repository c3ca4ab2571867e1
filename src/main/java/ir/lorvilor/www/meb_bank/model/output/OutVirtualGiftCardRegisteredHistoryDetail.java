/*
 * A response extending OutBase whose result is an array of
 * OutVirtualGiftCardRegisteredHistoryDetailInner. setResult stores the reference it is given,
 * including null, without copying or checking it.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardRegisteredHistoryDetailInner;

public class OutVirtualGiftCardRegisteredHistoryDetail extends OutBase{

    public OutVirtualGiftCardRegisteredHistoryDetailInner[] result;

    public OutVirtualGiftCardRegisteredHistoryDetailInner[] getResult() {
        return result;
    }

    public void setResult(OutVirtualGiftCardRegisteredHistoryDetailInner[] result) {
        this.result = result;
    }
}
