/*
 * Adds a single OutDrftDtlsInnerAcctToCard result to OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDrftDtlsInnerAcctToCard;

@SuppressWarnings("deprecation")
public class OutDraftDetailsAcctToCard extends OutBase {
    /**
     * One object, not an array, which stays null until setResult fills it.
     */
    public OutDrftDtlsInnerAcctToCard result;

    public OutDrftDtlsInnerAcctToCard getResult() {
        return result;
    }

    public void setResult(OutDrftDtlsInnerAcctToCard result) {
        this.result = result;
    }
   
}
