/*
 * Response whose single result is an InpAdvocacyAccountReceiptInner object, a type imported from
 * the output.inner package, added to the fields of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.InpAdvocacyAccountReceiptInner;

public class OutAdvocacyAccountsReceipt extends OutBase {

    public InpAdvocacyAccountReceiptInner result;

    public InpAdvocacyAccountReceiptInner getResult() {
        return result;
    }

    public void setResult(InpAdvocacyAccountReceiptInner result) {
        this.result = result;
    }

}
