/*
 * Response whose result is an array of OutAdvocacyAccountsInquiryResult entries, each of which
 * nests its own licenses array.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutAdvocacyAccountsInquiry extends OutBase {

    public OutAdvocacyAccountsInquiryResult[] result;

    public OutAdvocacyAccountsInquiryResult[] getResult() {
        return result;
    }

    public void setResult(OutAdvocacyAccountsInquiryResult[] result) {
        this.result = result;
    }

}
