/*
 * Adds a string id and an int isIbSun to the InpBase fields; isIbSun reads 0 until setIsIbSun is
 * called, while id reads null.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpSignDetailsDocuments extends InpBase {
    public String id;
    public int isIbSun;

    public InpSignDetailsDocuments() { }

    public String getId() {
        return id;
    }

    public int getIsIbSun() {
        return isIbSun;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsIbSun(int isIbSun) {
        this.isIbSun = isIbSun;
    }
}
