/*
 * Request data for a transaction listing, adding to InpBase an account, a last-transaction key, a
 * date range, a type and a note. Every value is held as text and stored exactly as given. Nothing
 * here checks formats or ranges, or that fromDate comes before toDate.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpTransaction extends InpBase {

    public String account;
    /**
     * The key is kept as text under the name lasttrankey, and its getter and setter use that same
     * spelling.
     */
    public String lasttrankey;
    public String fromDate;
    public String toDate;
    public String type;
    public String note;

    public String getAccount() {
        return account;
    }

    public String getLasttrankey() {
        return lasttrankey;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLasttrankey(String lasttrankey) {
        this.lasttrankey = lasttrankey;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
