/*
 * Wraps one OutChqIssuerInquiryInner as the result of an OutBase reply.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutChqIssuerInquiryInner;

@SuppressWarnings("deprecation")
public class OutChqIssuerInquiry extends OutBase {
	
    /**
     * A single object, not an array; it stays null until setResult or a direct assignment fills
     * it.
     */
    public OutChqIssuerInquiryInner result;

    public OutChqIssuerInquiryInner getResult() {
        return result;
    }

    public void setResult(OutChqIssuerInquiryInner result) {
        this.result = result;
    }
}
