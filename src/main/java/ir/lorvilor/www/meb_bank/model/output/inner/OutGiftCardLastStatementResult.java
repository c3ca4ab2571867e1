/*
 * Holds the last statement line of a gift card: description, amount, available balance and
 * transaction date. The numbers are boxed Longs, so each may be null.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutGiftCardLastStatementResult extends OutInnerBase {

    public String description;
    public Long amount;
    /**
     * Stored as given; nothing here works it out from amount or checks the two against each other.
     */
    public Long availableBalance;
    /**
     * A String with no date parsing done here.
     */
    public String transactionDate;

    public String getDescription() {
        return description;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getAvailableBalance() {
        return availableBalance;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setAvailableBalance(Long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}
