/*
 * Response whose result is a single primitive boolean, false unless set, read through getResult.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutBouncedChequesCustomerInquiry extends OutBase {

    public boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
