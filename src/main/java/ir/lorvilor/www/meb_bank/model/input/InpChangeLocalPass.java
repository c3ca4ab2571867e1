/*
 * Pairs oldLocalPass with newLocalPass on top of InpBase. The setters store whatever they receive,
 * so no rule here ties the two values together.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChangeLocalPass extends InpBase {

    public String oldLocalPass;

    public String newLocalPass;

    public String getOldLocalPass() {
        return oldLocalPass;
    }

    public void setOldLocalPass(String oldLocalPass) {
        this.oldLocalPass = oldLocalPass;
    }

    public String getNewLocalPass() {
        return newLocalPass;
    }

    public void setNewLocalPass(String newLocalPass) {
        this.newLocalPass = newLocalPass;
    }


}
