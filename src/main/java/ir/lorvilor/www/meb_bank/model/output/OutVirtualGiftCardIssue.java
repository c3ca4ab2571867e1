/*
 * A response extending OutBase that wraps a single OutVirtualGiftIssueResult object, not an array,
 * in its public result field.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftIssueResult;

public class OutVirtualGiftCardIssue extends OutBase{

    public OutVirtualGiftIssueResult result;

    public OutVirtualGiftIssueResult getResult() {
        return result;
    }

    public void setResult(OutVirtualGiftIssueResult result) {
        this.result = result;
    }
}
