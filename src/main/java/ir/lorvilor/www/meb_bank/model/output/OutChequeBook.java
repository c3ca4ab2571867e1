/*
 * Holds an array of OutChequeBookInner items on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutChequeBookInner;

@SuppressWarnings("deprecation")
public class OutChequeBook extends OutBase {
    /**
     * Stays null until set, and the getter returns this array itself, not a copy.
     */
    public OutChequeBookInner result[];

    public OutChequeBookInner[] getResult() {
        return result;
    }

    public void setResult(OutChequeBookInner[] result) {
        this.result = result;
    }
}
