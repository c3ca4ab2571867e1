/*
 * Holds a draft id, a boolean decision and a pass string on top of InpBase. The primitives default
 * to 0 and false, so an unset decision cannot be told apart from an explicit false.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpDraftDecide extends InpBase {
    public int draftId;
    public boolean decision;
    public String pass;

    public int getDraftId() {
        return draftId;
    }

    public String getPass() {
        return pass;
    }

    public boolean isDecision() {
        return decision;
    }

    public void setDecision(boolean decision) {
        this.decision = decision;
    }

    public void setDraftId(int draftId) {
        this.draftId = draftId;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
