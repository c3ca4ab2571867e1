/*
 * Request carrying only the bill id and payment id to check. No account or password is included.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpBillValidate extends InpBase {

    public String billId;
    public String payId;

    public String getBillId() {
        return billId;
    }

    public String getPayId() {
        return payId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}
