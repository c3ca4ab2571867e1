/*
 * Wraps one OutDynamicInfoInquiryInner as its result.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDynamicInfoInquiryInner;

@SuppressWarnings("deprecation")
public class OutDynamicInfoInquiry extends OutBase{

    /**
     * A single object, not an array, which stays null until setResult or a direct assignment fills
     * it.
     */
    public OutDynamicInfoInquiryInner result;

    public OutDynamicInfoInquiryInner getResult() {
        return result;
    }

    public void setResult(OutDynamicInfoInquiryInner result) {
        this.result = result;
    }
}
