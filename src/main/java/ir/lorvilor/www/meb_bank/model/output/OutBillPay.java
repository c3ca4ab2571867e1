/*
 * Response that carries a date String, a tranid String and its own servertime field.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutBillPay extends OutBase {

    public String date;
    public String tranid;
    public Long servertime;

    public String getDate() {
        return date;
    }

    /**
     * These overrides read and write this class's own servertime, which hides the field in
     * OutBase, so the inherited field stays unset through these accessors.
     */
    @Override
    public Long getServertime() {
        return servertime;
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

    public void setTranid(String tranid) {
        this.tranid = tranid;
    }

}
