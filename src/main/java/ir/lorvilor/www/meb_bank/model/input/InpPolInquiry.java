/*
 * Adds one string, referenceId, to InpBase, stored and returned unchanged by its setter and
 * getter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpPolInquiry extends InpBase {

    public String referenceId;

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
