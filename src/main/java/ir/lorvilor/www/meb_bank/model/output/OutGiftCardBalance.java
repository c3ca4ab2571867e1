/*
 * Adds a single OutGiftCardBalanceResult to OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardBalanceResult;

@SuppressWarnings("deprecation")
public class OutGiftCardBalance extends OutBase {
    /**
     * One object rather than an array, which stays null until setResult fills it.
     */
    public OutGiftCardBalanceResult result;

    public OutGiftCardBalanceResult getResult() {
        return result;
    }

    public void setResult(OutGiftCardBalanceResult result) {
        this.result = result;
    }
}
