/*
 * Adds a single string, pass, to InpBase, with a plain getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpCheckTranPass extends InpBase {


    public String pass;

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
