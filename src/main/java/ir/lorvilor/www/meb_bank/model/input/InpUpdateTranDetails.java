/*
 * Request data to change a transaction's note, adding an account, a transaction key and the new
 * note to InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpUpdateTranDetails extends InpBase {

    public String account;
    public String tranKey;
    /**
     * Stored as given; an empty or null note is not rejected here.
     */
    public String note;

    public String getAccount() {
        return account;
    }

    public String getTranKey() {
        return tranKey;
    }

    public String getNote() {
        return note;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTranKey(String tranKey) {
        this.tranKey = tranKey;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
