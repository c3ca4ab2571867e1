/*
 * Holds chequeAccount, a leavesPerBook count and a pass on top of InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpMidevexChequeBookIssue extends InpBase {

    public String chequeAccount;

    /**
     * leavesPerBook is a primitive int, so an unset count reads as 0. No range check is applied
     * here.
     */
    public int leavesPerBook;

    public String pass;

    public String getChequeAccount() {
        return chequeAccount;
    }

    public void setChequeAccount(String chequeAccount) {
        this.chequeAccount = chequeAccount;
    }

    public int getLeavesPerBook() {
        return leavesPerBook;
    }

    public void setLeavesPerBook(int leavesPerBook) {
        this.leavesPerBook = leavesPerBook;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
