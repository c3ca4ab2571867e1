/*
 * Pairs OutBase with a single OutChqConfirmInquiryInner object rather than an array.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;

@SuppressWarnings("deprecation")
public class OutChqConfirmInquiry extends OutBase {
    /**
     * Null until assigned, so callers must check it before reading its fields.
     */
    public OutChqConfirmInquiryInner result;

    public OutChqConfirmInquiryInner getResult() {
        return result;
    }

    public void setResult(OutChqConfirmInquiryInner result) {
        this.result = result;
    }
	
        
        
}
