/*
 * Response data for one account in an advocacy listing: its number, type, balance and an action
 * string, on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutAdvocacyAccounts extends OutBase {

    public String accountNumber;
    public String accountType;
    /**
     * A primitive double, so a missing balance reads as 0.0, not null.
     */
    public double balance;
    /**
     * Held as free text; no set of allowed actions is enforced here.
     */
    public String action;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public double getBalance() {
        return balance;
    }

    public String getAction() {
        return action;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
