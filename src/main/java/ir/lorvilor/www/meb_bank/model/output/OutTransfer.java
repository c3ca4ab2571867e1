/*
 * Extends OutBase with the strings bank, bankId, date, payId and tranid, plus its own servertime
 * value with overriding accessors.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutTransfer extends OutBase {

    /**
     * This is a boxed Long, so it may be null, and unboxing it into a long would then throw a
     * NullPointerException.
     */
    public Long servertime;

    public String bank;
    public String bankId;
    /**
     * date is kept as a plain string, and no format is enforced here.
     */
    public String date;
    public String payId;
    public String tranid;

    public String getBank() {
        return bank;
    }

    public String getBankId() {
        return bankId;
    }

    public String getDate() {
        return date;
    }

    public String getPayId() {
        return payId;
    }

    /**
     * Overrides OutBase's getter, so calls made through an OutBase reference also read this
     * class's field.
     */
    @Override
    public Long getServertime() {
        return servertime;
    }

    public String getTranid() {
        return tranid;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    @Override
    public void setServertime(Long servertime) {
        this.servertime = servertime;
    }

    public void setTranid(String tranid) {
        this.tranid = tranid;
    }
}
