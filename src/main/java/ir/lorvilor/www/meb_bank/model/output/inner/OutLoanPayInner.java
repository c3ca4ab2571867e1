/*
 * Holds one loan payment: a date string and an amount as a double that defaults to 0.0.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutLoanPayInner extends OutInnerBase {

    public String date;
    public double amount;

    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
