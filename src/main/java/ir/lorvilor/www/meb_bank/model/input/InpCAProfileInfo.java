/*
 * Adds one string, caName, to InpBase, with a matching getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpCAProfileInfo extends InpBase {


    public String caName;

    public String getCaName() {
        return caName;
    }

    public void setCaName(String caName) {
        this.caName = caName;
    }
}
