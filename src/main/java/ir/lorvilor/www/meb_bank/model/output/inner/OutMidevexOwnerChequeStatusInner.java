/*
 * Holds a cheque status line: a description and an amount. The amount is a String, not a number.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutMidevexOwnerChequeStatusInner extends OutInnerBase {

    public String description;
    public String amount;

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
