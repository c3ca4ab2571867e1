/*
 * Request data with a single destination string on top of InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpValidate extends InpBase {

    public String dest;

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }
}
