/*
 * Response that adds a date String and a tranid String. Unlike OutBillPay and OutC2c, it keeps
 * using OutBase's servertime field and accessors.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutCcPayment extends OutBase {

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
