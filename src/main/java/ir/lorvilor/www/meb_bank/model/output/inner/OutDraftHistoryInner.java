/*
 * Holds one row of draft history: id, service, customer, date, amount, source account and two
 * status flags. All fields are public with matching getters and setters; the boolean getters use
 * the "is" prefix.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutDraftHistoryInner extends OutInnerBase {

    public int id;
    public String service;
    public String customer;
    public String date;
    /**
     * The amount is a String here, unlike the double or Long amounts in other output types, so any
     * numeric handling happens elsewhere.
     */
    public String amount;
    public String sourceAccount;
    /**
     * Both flags default to false and are set on their own; nothing here ties done to approved.
     */
    public boolean done;
    public boolean approved;

    public int getId() {
        return id;
    }

    public String getService() {
        return service;
    }

    public String getCustomer() {
        return customer;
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

    public boolean isDone() {
        return done;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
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

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
