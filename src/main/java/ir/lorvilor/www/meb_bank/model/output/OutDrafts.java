/*
 * Holds an array of OutDraftsInner results beside OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftsInner;

@SuppressWarnings("deprecation")
public class OutDrafts extends OutBase {
	
    /**
     * Null until set, and getResult returns this same reference.
     */
    public OutDraftsInner result[];

    public OutDraftsInner[] getResult() {
        return result;
    }

    public void setResult(OutDraftsInner[] result) {
        this.result = result;
    }
	
}
