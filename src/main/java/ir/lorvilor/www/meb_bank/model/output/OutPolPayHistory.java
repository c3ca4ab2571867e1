/*
 * Wraps an array of OutPolPayHistoryResult rows, each of which also extends OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutPolPayHistory extends OutBase {
    public OutPolPayHistoryResult[] result;

    public OutPolPayHistoryResult[] getResult() {
        return result;
    }

    public void setResult(OutPolPayHistoryResult[] result) {
        this.result = result;
    }
}
