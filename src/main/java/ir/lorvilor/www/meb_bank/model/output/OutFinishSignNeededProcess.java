/*
 * Adds one OutFinishSignNeededProcessInner result to OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutFinishSignNeededProcessInner;

@SuppressWarnings("deprecation")
public class OutFinishSignNeededProcess extends OutBase {

    /**
     * Null until set, so readers must check it before using its members.
     */
    public OutFinishSignNeededProcessInner result;

    public OutFinishSignNeededProcessInner getResult() {
        return result;
    }

    public void setResult(OutFinishSignNeededProcessInner result) {
        this.result = result;
    }
	
}
