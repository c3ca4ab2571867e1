/*
 * Adds an account string and a tranKey string to the InpBase fields, each exposed as a public
 * field and through accessors; both start null.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpTranDetails extends InpBase {
    public String account;
    public String tranKey;

    public InpTranDetails() { }

    public String getAccount() {
        return account;
    }

    public String getTranKey() {
        return tranKey;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTranKey(String tranKey) {
        this.tranKey = tranKey;
    }
}
