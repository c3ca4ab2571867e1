/*
 * Request pairing an account with a password string. Both are stored exactly as passed to the
 * setters.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpIsSejam extends InpBase {

    public String account;
    public String pass;

    public String getAccount() {
        return account;
    }

    public String getPass() {
        return pass;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
