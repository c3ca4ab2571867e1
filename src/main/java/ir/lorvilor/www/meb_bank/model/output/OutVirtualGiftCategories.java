/*
 * A response extending OutBase that carries an array of OutVirtualGiftCategoriesInner in result,
 * reachable as a public field or through the accessors.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCategoriesInner;

public class OutVirtualGiftCategories extends OutBase{

    public OutVirtualGiftCategoriesInner[] result;

    public OutVirtualGiftCategoriesInner[] getResult() {
        return result;
    }

    public void setResult(OutVirtualGiftCategoriesInner[] result) {
        this.result = result;
    }
}
