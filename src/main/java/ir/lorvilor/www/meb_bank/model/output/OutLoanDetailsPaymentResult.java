/*
 * Groups three parts of a loan reply: one details object plus separate payment and repayment
 * arrays. The arrays are independent, and nothing here links a payment entry to a repayment entry
 * by index or length. Any of the three may be null when it has not been filled.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutLoanDetailsInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutLoanPayInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutLoanRepayInner;

public class OutLoanDetailsPaymentResult extends OutBase {
    public OutLoanDetailsInner details;
    public OutLoanPayInner[] payment;
    public OutLoanRepayInner[] repayment;

    public OutLoanDetailsInner getDetails() {
        return details;
    }

    public void setDetails(OutLoanDetailsInner details) {
        this.details = details;
    }

    public OutLoanPayInner[] getPayment() {
        return payment;
    }

    public void setPayment(OutLoanPayInner[] payment) {
        this.payment = payment;
    }

    public OutLoanRepayInner[] getRepayment() {
        return repayment;
    }

    public void setRepayment(OutLoanRepayInner[] repayment) {
        this.repayment = repayment;
    }

}
