/*
 * Holds one account transaction line: trankey, description, date string, type, amount, balance,
 * payId and note. amount and balance are doubles that default to 0.0.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutTransactionInner extends OutInnerBase {

    public String trankey;
    public String desc;
    public String datestr;
    /**
     * A free string; nothing here maps it to a sign on amount.
     */
    public String type;
    public double amount;
    /**
     * Set directly, not worked out from amount. Each row keeps whatever balance it was given.
     */
    public double balance;
    public String payId;
    public String note;

    public String getTrankey() {
        return trankey;
    }

    public String getDesc() {
        return desc;
    }

    public String getDatestr() {
        return datestr;
    }

    public String getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public String getPayId() {
        return payId;
    }

    public String getNote() {
        return note;
    }

    public void setTrankey(String trankey) {
        this.trankey = trankey;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
