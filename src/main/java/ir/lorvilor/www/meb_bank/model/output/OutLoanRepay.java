/*
 * Response data for a loan repayment, holding the date and the transaction id as text on top of
 * OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutLoanRepay extends OutBase {

    public String date;
    public String tranid;

    public String getDate() {
        return date;
    }

    public String getTranid() {
        return tranid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTranid(String tranid) {
        this.tranid = tranid;
    }
}
