/*
 * Wraps one ResultQueryValidation object as result and has no logic of its own.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutQueryValidation extends OutBase {

    public ResultQueryValidation result;

    public ResultQueryValidation getResult() {
        return result;
    }

    public void setResult(ResultQueryValidation result) {
        this.result = result;
    }
}
