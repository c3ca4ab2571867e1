/*
 * Response whose result is an array of OutBranchAtmInner records, added to the fields OutBase
 * declares.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBranchAtmInner;

public class OutBranchAtm extends OutBase {

    public OutBranchAtmInner[] result;

    public OutBranchAtmInner[] getResult() {
        return result;
    }

    public void setResult(OutBranchAtmInner[] result) {
        this.result = result;
    }

}
