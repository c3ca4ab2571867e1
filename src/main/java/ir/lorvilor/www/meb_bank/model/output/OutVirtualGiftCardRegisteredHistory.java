/*
 * A response extending OutBase that lists OutVirtualGiftCardRegisteredHistoryInner entries as an
 * array in result. The getter returns that same array, so callers who edit it change this object.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardRegisteredHistoryInner;

public class OutVirtualGiftCardRegisteredHistory extends OutBase{

    public OutVirtualGiftCardRegisteredHistoryInner[] result;

    public OutVirtualGiftCardRegisteredHistoryInner[] getResult() {
        return result;
    }

    public void setResult(OutVirtualGiftCardRegisteredHistoryInner[] result) {
        this.result = result;
    }
}
