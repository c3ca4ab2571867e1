/*
 * Holds a single received gift card result, of the same item type that OutGiftCardGetAllReceived
 * keeps in an array.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;

public class OutGiftCardReceive extends OutBase {

    public OutGiftCardReceiveResult result;

    public OutGiftCardReceiveResult getResult() {
        return result;
    }

    public void setResult(OutGiftCardReceiveResult result) {
        this.result = result;
    }

}
