/*
 * Holds an accountNo and a pass string on top of InpBase. Each has a getter and setter that keep
 * the value as given.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpSamatInquiry extends InpBase {

    public String accountNo;
    public String pass;

    public String getAccountNo() {
        return accountNo;
    }

    public String getPass() {
        return pass;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
