/*
 * Response whose result is a single OutAdvocacyAccountsActivateInner object rather than an array,
 * alongside the error, hash and time fields inherited from OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAdvocacyAccountsActivateInner;

public class OutAdvocacyAccountsActivate extends OutBase {

    public OutAdvocacyAccountsActivateInner result;

    public OutAdvocacyAccountsActivateInner getResult() {
        return result;
    }

    public void setResult(OutAdvocacyAccountsActivateInner result) {
        this.result = result;
    }

}
