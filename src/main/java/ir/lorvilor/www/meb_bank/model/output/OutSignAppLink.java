/*
 * Response data holding a single result string on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutSignAppLink extends OutBase {

    public String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
