/*
 * Response data holding a title, a bank name, a bank id and a transaction id, all as strings on
 * top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutValidate extends OutBase {

    public String title;
    public String bank;
    public String bankId;
    /**
     * Shares title, bank and bankId with OutBenInquiry and adds a transaction id. The two types
     * are not related by inheritance.
     */
    public String tranId;

    public String getTitle() {
        return title;
    }

    public String getBank() {
        return bank;
    }

    public String getBankId() {
        return bankId;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }
}
