/*
 * Unlike the other draft-detail wrappers here, holds an array of OutDrftDtlsInnerDefault results
 * rather than a single object.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDrftDtlsInnerDefault;

@SuppressWarnings("deprecation")
public class OutDraftDetailsDefault extends OutBase {
    /**
     * Null until set, and the getter and setter share the array rather than copying it.
     */
    public OutDrftDtlsInnerDefault result[];

    public OutDrftDtlsInnerDefault[] getResult() {
        return result;
    }

    public void setResult(OutDrftDtlsInnerDefault[] result) {
        this.result = result;
    }
    
    
}
