/*
 * Carries a single boolean result, which reads false whenever it is never set.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutIsSejam extends OutBase {
    public boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
