/*
 * Response whose result is an array of organisation entries, each an
 * OutAdvocacyAccountsOrgInquiryInner with its own license array.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutAdvocacyAccountsOrgInquiry extends OutBase {

    public OutAdvocacyAccountsOrgInquiryInner[] result;

    public OutAdvocacyAccountsOrgInquiryInner[] getResult() {
        return result;
    }

    public void setResult(OutAdvocacyAccountsOrgInquiryInner[] result) {
        this.result = result;
    }

}
