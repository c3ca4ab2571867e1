/*
 * Holds one transaction history entry: type, amount, source, target and its description and bank,
 * plus description, reference, stan, payId and two date strings. The amount is a boxed Long, so it
 * may be null. Every other field is a String, and all fields are public with getters and setters.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutMobileTransHistInner extends OutInnerBase {

    public String type;
    /**
     * Null when unset. Unboxing it into a long throws NullPointerException.
     */
    public Long amount;
    public String fromAccount;
    public String to;
    public String toDesc;
    public String toBank;
    public String description;
    public String reference;
    /**
     * Stored as an opaque string; nothing here parses it.
     */
    public String stan;
    public String payId;
    /**
     * Its accessors are getfDate and setfDate, with a lowercase f after get and set.
     */
    public String fDate;
    /**
     * A separate string from fDate; nothing here links or compares the two.
     */
    public String curDate;

    public String getType() {
        return type;
    }

    public Long getAmount() {
        return amount;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getTo() {
        return to;
    }

    public String getToDesc() {
        return toDesc;
    }

    public String getToBank() {
        return toBank;
    }

    public String getDescription() {
        return description;
    }

    public String getReference() {
        return reference;
    }

    public String getStan() {
        return stan;
    }

    public String getPayId() {
        return payId;
    }

    public String getfDate() {
        return fDate;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setToDesc(String toDesc) {
        this.toDesc = toDesc;
    }

    public void setToBank(String toBank) {
        this.toBank = toBank;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setfDate(String fDate) {
        this.fDate = fDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }
}
