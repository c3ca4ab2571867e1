/*
 * A response extending OutBase with a single OutVirtualGiftCategoryDetailResult in result. Unlike
 * the list responses, it holds one object rather than an array.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCategoryDetailResult;

public class OutVirtualGiftCategoryDetail extends OutBase{

    public OutVirtualGiftCategoryDetailResult result;

    public OutVirtualGiftCategoryDetailResult getResult() {
        return result;
    }

    public void setResult(OutVirtualGiftCategoryDetailResult result) {
        this.result = result;
    }
}
