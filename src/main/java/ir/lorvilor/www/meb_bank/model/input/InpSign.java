/*
 * Request with a boxed Long id that may stay null, a boolean approve that defaults to false, and
 * the strings tbl and pass.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpSign extends InpBase {

    public Long id;
    public boolean approve;
    public String tbl;
    public String pass;
    /**
     * isIbSun is an int, not a boolean, so it defaults to 0 and accepts any int value.
     */
    public int isIbSun;

    public Long getId() {
        return id;
    }

    public boolean isApprove() {
        return approve;
    }

    public String getTbl() {
        return tbl;
    }

    public String getPass() {
        return pass;
    }

    public int getIsIbSun() {
        return isIbSun;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setApprove(boolean approve) {
        this.approve = approve;
    }

    public void setTbl(String tbl) {
        this.tbl = tbl;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setIsIbSun(int isIbSun) {
        this.isIbSun = isIbSun;
    }
}
