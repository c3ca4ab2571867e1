/*
 * A response extending OutBase with a single OutVirtualGiftCardLimitInner under result, which is
 * null until it is assigned directly or through setResult.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

public class OutVirtualGiftCardLimit extends OutBase{

    public OutVirtualGiftCardLimitInner result;

    public OutVirtualGiftCardLimitInner getResult() {
        return result;
    }

    public void setResult(OutVirtualGiftCardLimitInner result) {
        this.result = result;
    }
}
