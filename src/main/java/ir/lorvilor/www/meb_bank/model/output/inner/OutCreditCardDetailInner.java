/*
 * Nested credit card balance details, extending OutInnerBase. It holds total and loan outstanding,
 * current-statement and penal interest, and last and current statement purchases, all as doubles.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutCreditCardDetailInner extends OutInnerBase {

    /**
     * Primitive doubles, so an unset amount reads as 0.0 and cannot be told apart from a true
     * zero.
     */
    public double totalOutstanding;
    /**
     * Stored independently. Nothing here checks that totalOutstanding is at least loanOutstanding,
     * or sums the parts.
     */
    public double loanOutstanding;
    public double currentStatementInterest;
    public double penalInterest;
    /**
     * The purchase totals for the two statements are separate fields, so no difference or sum is
     * kept here.
     */
    public double lastStatementPurchase;
    public double currentStatementPurchase;

    public double getTotalOutstanding() {
        return totalOutstanding;
    }

    public double getLoanOutstanding() {
        return loanOutstanding;
    }

    public double getCurrentStatementInterest() {
        return currentStatementInterest;
    }

    public double getPenalInterest() {
        return penalInterest;
    }

    public double getLastStatementPurchase() {
        return lastStatementPurchase;
    }

    public double getCurrentStatementPurchase() {
        return currentStatementPurchase;
    }

    public void setTotalOutstanding(double totalOutstanding) {
        this.totalOutstanding = totalOutstanding;
    }

    public void setLoanOutstanding(double loanOutstanding) {
        this.loanOutstanding = loanOutstanding;
    }

    public void setCurrentStatementInterest(double currentStatementInterest) {
        this.currentStatementInterest = currentStatementInterest;
    }

    public void setPenalInterest(double penalInterest) {
        this.penalInterest = penalInterest;
    }

    public void setLastStatementPurchase(double lastStatementPurchase) {
        this.lastStatementPurchase = lastStatementPurchase;
    }

    public void setCurrentStatementPurchase(double currentStatementPurchase) {
        this.currentStatementPurchase = currentStatementPurchase;
    }
}
