/*
 * Response data holding one boolean result on top of OutBase; an unset result reads as false.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutOpenBankUser extends OutBase {

    public boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
