/*
 * Adds a single OutChqTransferInquiryInner result to OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

@SuppressWarnings("deprecation")
public class OutChqTransferInquiry extends OutBase {
	
    /**
     * One object rather than a list; it stays null until setResult or a direct assignment fills
     * it.
     */
    public OutChqTransferInquiryInner result;

    public OutChqTransferInquiryInner getResult() {
        return result;
    }

    public void setResult(OutChqTransferInquiryInner result) {
        this.result = result;
    }

}
