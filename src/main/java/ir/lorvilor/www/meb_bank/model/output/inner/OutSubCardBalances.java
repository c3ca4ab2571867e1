/*
 * Pairs a title with a boxed Long balance, which is null rather than zero when the data has no
 * balance.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutSubCardBalances extends OutInnerBase implements Serializable {
    public Long balance;
    public String title;

    public Long getBalance() {
        return balance;
    }

    public String getTitle() {
        return title;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
