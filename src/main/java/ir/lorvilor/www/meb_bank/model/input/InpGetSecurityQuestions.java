/*
 * Adds a single pass string to InpBase, stored and returned as given with no checks.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGetSecurityQuestions extends InpBase {
    public String pass;

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
