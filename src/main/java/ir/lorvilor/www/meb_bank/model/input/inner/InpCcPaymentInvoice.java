/*
 * One invoice entry inside a request, holding a name, an amount, a serial number and a date, and
 * marked Serializable.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

import java.io.Serializable;

public class InpCcPaymentInvoice implements Serializable {

    public String name;
    /**
     * A primitive double, so an unset amount reads as 0.0. Binary floating point cannot hold every
     * decimal fraction exactly.
     */
    public double amount;
    public String serialNo;
    public String date;

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getDate() {
        return date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
