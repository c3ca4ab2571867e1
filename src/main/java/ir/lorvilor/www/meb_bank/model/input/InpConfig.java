/*
 * Adds one string, newVer, to InpBase. It can be read through the public field or through its
 * getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpConfig extends InpBase {
    public String newVer;

    public String getNewVer() {
        return newVer;
    }

    public void setNewVer(String newVer) {
        this.newVer = newVer;
    }
}
