/*
 * Response data for validating a credit payment, holding account, title and transaction id strings
 * on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutValidateCreditPay extends OutBase {

    public String account;
    public String title;
    /**
     * Has the same three fields as OutValidateLoan, but the two types are separate and share
     * nothing beyond OutBase.
     */
    public String tranId;

    public String getAccount() {
        return account;
    }

    public String getTitle() {
        return title;
    }

    public String getTranId() {
        return tranId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }
}
