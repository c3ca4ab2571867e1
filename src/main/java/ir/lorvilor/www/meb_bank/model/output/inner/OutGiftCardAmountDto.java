/*
 * Holds a single gift card amount as a boxed Long, which is null until set.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutGiftCardAmountDto extends OutInnerBase {

    public Long amount;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
