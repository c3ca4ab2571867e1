/*
 * Response that carries a date, two separate transaction id fields and its own servertime.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutC2c extends OutBase {

    public String date;
    public String tranId;
    /**
     * tranId and tranid are distinct fields that differ only in case, each with its own getter and
     * setter, so setting one leaves the other untouched.
     */
    public String tranid;
    public Long servertime;

    public String getDate() {
        return date;
    }

    /**
     * These overrides use this class's servertime, which hides OutBase's field of the same name.
     */
    @Override
    public Long getServertime() {
        return servertime;
    }

    public String getTranId() {
        return tranId;
    }

    public String getTranid() {
        return tranid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void setServertime(Long servertime) {
        this.servertime = servertime;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public void setTranid(String tranid) {
        this.tranid = tranid;
    }

}
