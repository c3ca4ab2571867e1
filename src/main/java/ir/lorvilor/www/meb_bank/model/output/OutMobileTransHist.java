/*
 * Holds mobile transaction history as an items array; getItems returns that same array reference
 * rather than a copy.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMobileTransHistInner;

public class OutMobileTransHist extends OutBase {
    public OutMobileTransHistInner[] items;

    public OutMobileTransHistInner[] getItems() {
        return items;
    }

    public void setItems(OutMobileTransHistInner[] items) {
        this.items = items;
    }
}
