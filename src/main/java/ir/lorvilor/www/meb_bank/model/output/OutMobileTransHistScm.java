/*
 * Mirrors OutMobileTransHist but uses a distinct inner item type, so the two item arrays cannot be
 * swapped for each other.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMobileTransHistScmInner;

public class OutMobileTransHistScm extends OutBase {
    public OutMobileTransHistScmInner[] items;

    public OutMobileTransHistScmInner[] getItems() {
        return items;
    }

    public void setItems(OutMobileTransHistScmInner[] items) {
        this.items = items;
    }
}
