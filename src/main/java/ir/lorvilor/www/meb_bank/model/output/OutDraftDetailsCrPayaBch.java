/*
 * Wraps one OutDrftDtlsInnerCrPayaBch result on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDrftDtlsInnerCrPayaBch;

@SuppressWarnings("deprecation")
public class OutDraftDetailsCrPayaBch extends OutBase{
    
    /**
     * Null until assigned, so callers must check it before use.
     */
    public OutDrftDtlsInnerCrPayaBch result;
    public OutDrftDtlsInnerCrPayaBch getResult() {
        return result;
    }

    public void setResult(OutDrftDtlsInnerCrPayaBch result) {
        this.result = result;
    }
}
