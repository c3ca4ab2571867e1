/*
 * Request naming one account, sent together with the inherited InpBase fields.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpAccountDetail extends InpBase {
    public String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
