/*
 * Adds two String fields, date and tranid, directly to OutBase instead of nesting them in a result
 * object.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutCreditCardRepay extends OutBase{
    /**
     * Stored as text, so no date parsing or validation happens here.
     */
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
