/*
 * Holds the reply to a gift card status change by adding one nested result object to the fields it
 * inherits from OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardChangeStatusResult;

public class OutGiftCardChangeStatus extends OutBase {
    public OutGiftCardChangeStatusResult result;

    public OutGiftCardChangeStatusResult getResult() {
        return result;
    }

    public void setResult(OutGiftCardChangeStatusResult result) {
        this.result = result;
    }
}
