/*
 * Detail request whose id is a String, unlike the Long id in InpSign. It also has an int indx, a
 * tbl string and the same int isIbSun, and indx and isIbSun default to 0.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpSignDetail extends InpBase {

    public String id;
    public int indx;
    public String tbl;
    public int isIbSun;

    public String getId() {
        return id;
    }

    public int getIndx() {
        return indx;
    }

    public String getTbl() {
        return tbl;
    }

    public int getIsIbSun() {
        return isIbSun;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndx(int indx) {
        this.indx = indx;
    }

    public void setTbl(String tbl) {
        this.tbl = tbl;
    }

    public void setIsIbSun(int isIbSun) {
        this.isIbSun = isIbSun;
    }
}
