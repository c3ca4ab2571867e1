/*
 * Holds one loan repayment line: the date, the repayment amount, and its principal, interest and
 * penalty parts. All amounts are doubles that default to 0.0.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutLoanRepayInner extends OutInnerBase {

    public String repaymentDate;
    /**
     * Set directly, not computed. The class does not check that it equals principal plus interest
     * plus penalty, for example 100 from 80, 15 and 5.
     */
    public double repaymentAmount;
    public double principal;
    public double interest;
    public double penalty;

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public double getRepaymentAmount() {
        return repaymentAmount;
    }

    public double getPrincipal() {
        return principal;
    }

    public double getInterest() {
        return interest;
    }

    public double getPenalty() {
        return penalty;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public void setRepaymentAmount(double repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public void setPenalty(double penalty) {
        this.penalty = penalty;
    }
}
