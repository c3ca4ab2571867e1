/*
 * Adds one string, referenceId, to InpBase, with a getter and setter that only read and write it.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpMidevexChequeBookIssueInquiry extends InpBase {

    public String referenceId;

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
