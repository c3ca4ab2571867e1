/*
 * Request data for a summary call, adding an account and a month to InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpSummary extends InpBase {

    public String account;
    /**
     * A primitive int, so an unset month reads as 0, not null.
     */
    public int month;

    public String getAccount() {
        return account;
    }

    public int getMonth() {
        return month;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
