/*
 * Response data for a loan calculation, holding an amount and a discount as doubles on top of
 * OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutLoanCalc extends OutBase {

    public double amount;
    /**
     * An unset value reads as 0.0.
     */
    public double discount;

    public double getAmount() {
        return amount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
