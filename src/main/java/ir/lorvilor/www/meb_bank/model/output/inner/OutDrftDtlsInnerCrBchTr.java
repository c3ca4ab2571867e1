/*
 * Wraps a list of items for one kind of draft detail. Each item holds an amount plus payment id,
 * IBAN, beneficiary name and remark. The nested ItemsBean extends OutInnerBase like the outer
 * class.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.util.List;

public class OutDrftDtlsInnerCrBchTr extends OutInnerBase {

    /**
     * Stored and returned by reference, with no copy; it is null until set.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Has its own ItemsBean, separate from the same-named nested classes in the other draft detail
     * types, so those items can't be swapped in here.
     */
    public static class ItemsBean extends OutInnerBase {

        /**
         * A double that defaults to 0.0 when not set; the string fields default to null.
         */
        public double amount;
        public String paymentId;
        public String iban;
        public String benName;
        public String benRemark;

        public double getAmount() {
            return amount;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public String getIban() {
            return iban;
        }

        public String getBenName() {
            return benName;
        }

        public String getBenRemark() {
            return benRemark;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public void setIban(String iban) {
            this.iban = iban;
        }

        public void setBenName(String benName) {
            this.benName = benName;
        }

        public void setBenRemark(String benRemark) {
            this.benRemark = benRemark;
        }
    }
}
