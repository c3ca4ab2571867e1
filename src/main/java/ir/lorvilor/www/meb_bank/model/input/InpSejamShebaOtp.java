/*
 * Adds a single sheba string to the InpBase fields, readable directly or through its getter and
 * setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpSejamShebaOtp extends InpBase {

    public String sheba;
    public InpSejamShebaOtp() { }

    public String getSheba() {
        return sheba;
    }

    public void setSheba(String sheba) {
        this.sheba = sheba;
    }
}
