/*
 * A response extending OutBase with an OutSummaryInner array in result, which is null until the
 * setter or a direct field write fills it.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutSummaryInner;

public class OutSummary extends OutBase{

    public OutSummaryInner[] result;

    public OutSummaryInner[] getResult() {
        return result;
    }

    public void setResult(OutSummaryInner[] result) {
        this.result = result;
    }
}
