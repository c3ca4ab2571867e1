/*
 * Wraps a list of amount/destination items for one kind of draft detail. Its nested ItemsBean has
 * the same fields as the one in OutDrftDtlsInnerAcctToCard but is a separate type.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.util.List;

public class OutDrftDtlsInnerCrPayaBch extends OutInnerBase {

    /**
     * Stored and returned by reference; null until set.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean extends OutInnerBase {

        public double amount;
        public String dest;

        public double getAmount() {
            return amount;
        }

        public String getDest() {
            return dest;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setDest(String dest) {
            this.dest = dest;
        }
    }
}
