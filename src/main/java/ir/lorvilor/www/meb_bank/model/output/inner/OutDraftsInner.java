/*
 * Holds one draft row in a list: id, type, customer, service, date, amount and source account. It
 * has the same shape as OutDraftHistoryInner but adds type and has no status flags.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutDraftsInner extends OutInnerBase {

    public int id;
    /**
     * A free string; no set of allowed values is enforced here.
     */
    public String type;
    public String customer;
    public String service;
    public String date;
    /**
     * Kept as a String like the other draft row types, not as a number.
     */
    public String amount;
    public String sourceAccount;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCustomer() {
        return customer;
    }

    public String getService() {
        return service;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }
}
