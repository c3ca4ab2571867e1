/*
 * Response that adds a transaction id, an org code and description, and a boxed Double amount.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutBillValidate extends OutBase {

    public String tranId;
    public String org;
    /**
     * A boxed Double, so it stays null when not set, and unboxing a null into a double throws
     * NullPointerException.
     */
    public Double amt;
    public String orgDesc;

    public Double getAmt() {
        return amt;
    }

    public String getOrg() {
        return org;
    }

    public String getOrgDesc() {
        return orgDesc;
    }

    public String getTranId() {
        return tranId;
    }

    public void setAmt(Double amt) {
        this.amt = amt;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setOrgDesc(String orgDesc) {
        this.orgDesc = orgDesc;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

}
