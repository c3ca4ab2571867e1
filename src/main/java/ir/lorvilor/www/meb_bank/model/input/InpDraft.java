/*
 * Adds one int, draftId, to InpBase. An unset id reads as 0 rather than null.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpDraft extends InpBase {
    public int draftId;

    public int getDraftId() {
        return draftId;
    }

    public void setDraftId(int draftId) {
        this.draftId = draftId;
    }
}
