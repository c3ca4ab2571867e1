/*
 * Request data for a transfer, carrying the amount, both ends, a pass value, identifiers and
 * descriptive text as ten plain strings on top of InpBase. Each setter only assigns, so any
 * parsing or checking happens wherever the object is built or read.
 */
package ir.lorvilor.www.meb_bank.model.input;

/**
 * All fields are public, so code that writes them directly bypasses the setters. This changes
 * nothing at present, because the setters only assign.
 */
public class InpTransfer extends InpBase {

    /**
     * The amount is text, not a number, so no rounding or parsing happens here. An empty or
     * non-numeric value is stored as it is.
     */
    public String amount;
    public String account;
    public String dest;
    public String pass;
    public String type;
    public String tranId;
    public String desc;
    public String behalf;
    public String payId;
    /**
     * Held as text. InpTransactionReasonCode is a separate request type that carries only a type
     * field.
     */
    public String transactionReasonCode;

    public String getAmount() {
        return amount;
    }

    public String getAccount() {
        return account;
    }

    public String getDest() {
        return dest;
    }

    public String getPass() {
        return pass;
    }

    public String getType() {
        return type;
    }

    public String getTranId() {
        return tranId;
    }

    public String getDesc() {
        return desc;
    }

    public String getBehalf() {
        return behalf;
    }

    public String getPayId() {
        return payId;
    }

    public String getTransactionReasonCode() {
        return transactionReasonCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setBehalf(String behalf) {
        this.behalf = behalf;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setTransactionReasonCode(String transactionReasonCode) {
        this.transactionReasonCode = transactionReasonCode;
    }
}
