/*
 * Wraps one OutLoanDetailsPaymentResult, which in turn groups loan details with payment and
 * repayment arrays.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutLoanDetailsPayment extends OutBase {
    public OutLoanDetailsPaymentResult result;

    public OutLoanDetailsPaymentResult getResult() {
        return result;
    }

    public void setResult(OutLoanDetailsPaymentResult result) {
        this.result = result;
    }
}
