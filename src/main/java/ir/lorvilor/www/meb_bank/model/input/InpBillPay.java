/*
 * Bill payment request made of five strings: bill id, payment id, paying account, password and
 * transaction id. Here the names are lower-case billid and payid, unlike billId and payId in
 * InpBillValidate, and each class's accessors follow its own spelling.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpBillPay extends InpBase {

    public String billid;
    public String payid;
    public String account;
    public String pass;
    public String tranId;

    public String getBillid() {
        return billid;
    }

    public String getPayid() {
        return payid;
    }

    public String getAccount() {
        return account;
    }

    public String getPass() {
        return pass;
    }

    public String getTranId() {
        return tranId;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }
}
