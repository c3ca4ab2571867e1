/*
 * A response extending OutBase that adds a single OutSamatInquiryResult, stored in the public
 * result field.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutSamatInquiryResult;

public class OutSamatInquiry extends OutBase{

    public OutSamatInquiryResult result;

    public OutSamatInquiryResult getResult() {
        return result;
    }

    public void setResult(OutSamatInquiryResult result) {
        this.result = result;
    }
}
