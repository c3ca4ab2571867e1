/*
 * Response data for credit card validation, holding a title and a transaction id as strings on top
 * of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutValidateCreditCard extends OutBase {

    public String title;
    public String tranId;

    public String getTitle() {
        return title;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }
}
