/*
 * Holds one record with an amount, a source account and its description, a target with its
 * description and bank, a type, a success flag and response code, reference and stan identifiers,
 * bill and payment ids, several date strings and an invoices array. Every value is kept as
 * received: success, responseCode and all dates are plain strings, so nothing here parses or
 * checks them. The invoices array reuses InpCcPaymentInvoice from the input model package, so a
 * change to that input class also changes what this output record can carry.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import ir.lorvilor.www.meb_bank.model.input.inner.InpCcPaymentInvoice;

public class OutMobileTransHistScmInner extends OutInnerBase {
    public String to ;
    /**
     * This is a boxed Long, so a record read without an amount has null here, not zero.
     */
    public Long amount ;
    public String toDesc ;
    public String type ;
    /**
     * This is kept as a String rather than a boolean, so callers must compare its text themselves;
     * this class does not define which values it accepts.
     */
    public String success ;
    public String responseCode ;
    public String reference ;
    public String stan ;
    public String description ;
    public String fromAccount ;
    public String toBank ;
    public String fromDesc ;
    public String curDate ;
    public String billId  ;
    public String payId ;
    public String dueDate ;
    /**
     * This is read and written through getfDate and setfDate; Jackson's naming keeps the lowercase
     * first letter, so these map to the property fDate, the same as the field name.
     */
    public String fDate ;
    public String reqDate ;
    /**
     * Elements use the input-model type InpCcPaymentInvoice, so Jackson builds them with that
     * class's mapping; the array is null when the key is absent.
     */
    public InpCcPaymentInvoice[] invoices;

    public Long getAmount() {
        return amount;
    }

    public String getBillId() {
        return billId;
    }

    public String getCurDate() {
        return curDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getFromAccount(){ return fromAccount; }

    public String getFromDesc() {
        return fromDesc;
    }

    public String getPayId() {
        return payId;
    }

    public String getReference() {
        return reference;
    }

    public String getReqDate() {
        return reqDate;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getStan() {
        return stan;
    }

    public String getSuccess() {
        return success;
    }

    public String getTo() {
        return to;
    }

    public String getToBank() {
        return toBank;
    }

    public String getToDesc() {
        return toDesc;
    }

    public String getType() {
        return type;
    }

    public String getfDate() {
        return fDate;
    }

    public InpCcPaymentInvoice[] getInvoices(){
        return this.invoices;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setFromAccount(String from) {
        this.fromAccount = from;
    }

    public void setFromDesc(String fromDesc) {
        this.fromDesc = fromDesc;
    }

    public void setInvoices(InpCcPaymentInvoice[] invoices) {
        this.invoices = invoices;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setToBank(String toBank) {
        this.toBank = toBank;
    }

    public void setToDesc(String toDesc) {
        this.toDesc = toDesc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setfDate(String fDate) {
        this.fDate = fDate;
    }
}
