/*
 * Response whose result is a single OutResultMidevexActivation object rather than an array.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutMidevexActivation extends OutBase {

    public OutResultMidevexActivation result;

    public OutResultMidevexActivation getResult() {
        return result;
    }

    public void setResult(OutResultMidevexActivation result) {
        this.result = result;
    }

}
