/*
 * Carries grantCode, pass, status and tbl as strings on top of InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChangeStatusOauth extends InpBase{

    public String grantCode;
    public String pass;
    /**
     * status is free text rather than an enum, so setStatus accepts any string, null included.
     */
    public String status;
    public String tbl;

    public String getGrantCode() {
        return grantCode;
    }

    public void setGrantCode(String grantCode) {
        this.grantCode = grantCode;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTbl() {
        return tbl;
    }

    public void setTbl(String tbl) {
        this.tbl = tbl;
    }
}
