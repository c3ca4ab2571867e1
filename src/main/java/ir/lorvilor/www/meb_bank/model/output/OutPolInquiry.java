/*
 * Wraps one OutPolInquiryResult object as the result of an inquiry reply.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutPolInquiry extends OutBase {

    public OutPolInquiryResult result;

    public OutPolInquiryResult getResult() {
        return result;
    }

    public void setResult(OutPolInquiryResult result) {
        this.result = result;
    }
}
