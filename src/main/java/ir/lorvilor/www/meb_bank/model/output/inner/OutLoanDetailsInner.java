/*
 * Holds the details of one loan for output. It keeps identifiers, currency, open and expiry dates,
 * the disbursed amount, state, instalment counts, payment type, holder and bank shares, period,
 * distributor name and base account. Dates, state and most labels are strings. The money figures
 * are doubles that default to 0.0, and the paid and unpaid counts are ints that default to 0. All
 * fields are public with plain getters and setters.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutLoanDetailsInner extends OutInnerBase {

    public String loan;
    public String ccy;
    /**
     * Both dates are kept as strings; nothing here compares open against expiry.
     */
    public String openDate;
    public String expiryDate;
    /**
     * A double, so an unset value reads as 0.0 and can't be told apart from a real zero.
     */
    public double disbursement;
    public String state;
    /**
     * A String while paid and nonPaid are ints. Nothing here checks that paid plus nonPaid matches
     * it, for example 10 against 4 and 6.
     */
    public String totalCount;
    public int paid;
    public int nonPaid;
    public String paymentType;
    /**
     * Each share is set on its own; the class does not make holderShare and bankShare add up to
     * any total.
     */
    public double holderShare;
    public double bankShare;
    public String period;
    public String distributorName;
    public String baseAccount;

    public String getLoan() {
        return loan;
    }

    public String getCcy() {
        return ccy;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public double getDisbursement() {
        return disbursement;
    }

    public String getState() {
        return state;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public int getPaid() {
        return paid;
    }

    public int getNonPaid() {
        return nonPaid;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public double getHolderShare() {
        return holderShare;
    }

    public double getBankShare() {
        return bankShare;
    }

    public String getPeriod() {
        return period;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getBaseAccount() {
        return baseAccount;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setDisbursement(double disbursement) {
        this.disbursement = disbursement;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public void setNonPaid(int nonPaid) {
        this.nonPaid = nonPaid;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setHolderShare(double holderShare) {
        this.holderShare = holderShare;
    }

    public void setBankShare(double bankShare) {
        this.bankShare = bankShare;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public void setBaseAccount(String baseAccount) {
        this.baseAccount = baseAccount;
    }
}
