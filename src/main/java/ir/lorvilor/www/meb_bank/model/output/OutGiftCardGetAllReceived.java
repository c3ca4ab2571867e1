/*
 * Carries a list of received gift cards as an array of result items; the getter returns the stored
 * array itself, not a copy.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;

public class OutGiftCardGetAllReceived extends OutBase {

    public OutGiftCardReceiveResult[] result;

    public OutGiftCardReceiveResult[] getResult() {
        return result;
    }

    public void setResult(OutGiftCardReceiveResult[] result) {
        this.result = result;
    }

}
