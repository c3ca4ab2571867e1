/*
 * A nested charge calculation result, extending OutInnerBase, holding an amount as a boxed Long
 * and a description.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutCrgCalcInner extends OutInnerBase {

    /**
     * Null when unset, and unboxing it then throws NullPointerException.
     */
    public Long amount;
    public String description;

    public Long getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
