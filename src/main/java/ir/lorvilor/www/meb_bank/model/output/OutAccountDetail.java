/*
 * Response data describing one account, on top of OutBase. Every value is a plain property whose
 * setter only assigns.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutAccountDetail extends OutBase {

    public String accountno;
    /**
     * A primitive double, so an absent balance reads as 0.0 and cannot be told apart from a true
     * zero balance.
     */
    public double availableBalance;
    public String branch;
    public String branchName;
    public String ccy;
    /**
     * The opening date is kept as text, and no date parsing or format check happens here.
     */
    public String openDate;
    /**
     * Kept as text under the name sheba; nothing here checks its format.
     */
    public String sheba;

    public String getAccountno() {
        return accountno;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public String getBranch() {
        return branch;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCcy() {
        return ccy;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getSheba() {
        return sheba;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setSheba(String sheba) {
        this.sheba = sheba;
    }
}
