/*
 * Describes a payment on top of InpBase: an amount, a distributorId, a dueDate, a tranId, a pass
 * and an array of InpCcPaymentInvoice entries.
 */
package ir.lorvilor.www.meb_bank.model.input;

import ir.lorvilor.www.meb_bank.model.input.inner.InpCcPaymentInvoice;

public class InpCcPayment extends InpBase {

    public Double amount;

    public Long distributorId;

    /**
     * dueDate is a boxed Long that stays null until set. This class does not fix its unit.
     */
    public Long dueDate;

    /**
     * tranId starts as an empty string rather than null, and so does pass. Their getters therefore
     * return non-null values unless a setter stores null.
     */
    public String tranId = "";

    public String pass = "";

    /**
     * getInvoices returns this same array reference, so changes a caller makes to its elements
     * show up in this object.
     */
    public InpCcPaymentInvoice[] invoices;

    public Double getAmount() {
        return amount;
    }

    public Long getDistributorId() {
        return distributorId;
    }

    public Long getDueDate() {
        return dueDate;
    }

    public InpCcPaymentInvoice[] getInvoices() {
        return invoices;
    }

    public String getPass() {
        return pass;
    }

    public String getTranId() {
        return tranId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setDueDate(Long dueDate) {
        this.dueDate = dueDate;
    }

    public void setInvoices(InpCcPaymentInvoice[] invoices) {
        this.invoices = invoices;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }
}
