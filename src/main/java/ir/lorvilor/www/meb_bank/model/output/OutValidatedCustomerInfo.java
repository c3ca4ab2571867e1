/*
 * A response extending OutBase with one OutResultValidatedCustomerInfo in result, a type from this
 * same package.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutValidatedCustomerInfo extends OutBase {

    public OutResultValidatedCustomerInfo result;

    public OutResultValidatedCustomerInfo getResult() {
        return result;
    }

    public void setResult(OutResultValidatedCustomerInfo result) {
        this.result = result;
    }
}
