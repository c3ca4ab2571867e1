/*
 * Response data holding a transaction's note as one string on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutTranDetails extends OutBase {

    public String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
