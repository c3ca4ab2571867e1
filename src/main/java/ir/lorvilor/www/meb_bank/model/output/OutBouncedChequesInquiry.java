/*
 * Response whose result is an array of OutBouncedChequesInquiryInner entries, imported from the
 * output.inner package, alongside OutBase's error and time fields.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBouncedChequesInquiryInner;

public class OutBouncedChequesInquiry extends OutBase {

    public OutBouncedChequesInquiryInner[] result;

    public OutBouncedChequesInquiryInner[] getResult() {
        return result;
    }

    public void setResult(OutBouncedChequesInquiryInner[] result) {
        this.result = result;
    }

}
