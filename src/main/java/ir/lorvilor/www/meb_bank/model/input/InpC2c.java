/*
 * Gathers from, to, exp, cvv2, pin2, an amount, payerId and tranId on top of InpBase. The
 * accessors only read and write the fields; nothing here validates or reformats them.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpC2c extends InpBase {

    public String from;

    public String to;

    public String exp;

    public String cvv2;

    public String pin2;

    /**
     * amount is a boxed Double, so an unset amount is null, and unboxing it in arithmetic would
     * throw NullPointerException.
     */
    public Double amount;

    /**
     * payerId and tranId are plain strings, left null unless set.
     */
    public String payerId;

    public String tranId;

    public String getCvv2() {
        return cvv2;
    }

    public String getPin2() {
        return pin2;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getExp() {
        return exp;
    }

    public Double getAmount() {
        return amount;
    }

    public String getTranId() {
        return tranId;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }
}
