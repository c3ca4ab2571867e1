/*
 * Request holding the old and new transaction password strings. Nothing here compares them or
 * checks their form.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChangeTranPass extends InpBase {

    public String oldPass;
    public String newPass;

    public String getOldPass() {
        return oldPass;
    }

    public String getNewPass() {
        return newPass;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }
}
