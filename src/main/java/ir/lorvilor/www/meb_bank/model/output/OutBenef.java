/*
 * Response whose result is an array of OutBenefInner entries, on top of the fields inherited from
 * OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

public class OutBenef extends OutBase {

    public OutBenefInner[] result;

    public OutBenefInner[] getResult() {
        return result;
    }

    public void setResult(OutBenefInner[] result) {
        this.result = result;
    }

}
