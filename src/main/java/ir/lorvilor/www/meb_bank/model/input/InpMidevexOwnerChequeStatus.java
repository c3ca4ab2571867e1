/*
 * Carries accountNo, sayadId and pass strings on top of InpBase. Each stays null until its setter
 * runs or the public field is assigned directly.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpMidevexOwnerChequeStatus extends InpBase {

    public String accountNo;

    public String sayadId;

    public String pass;


    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
