/*
 * Wraps a gift card's last statement reply as an array of result rows; the field stays null until
 * setResult or a direct assignment fills it.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardLastStatementResult;

public class OutGiftCardLastStatement extends OutBase {

    public OutGiftCardLastStatementResult[] result;

    public OutGiftCardLastStatementResult[] getResult() {
        return result;
    }

    public void setResult(OutGiftCardLastStatementResult[] result) {
        this.result = result;
    }

}
