/*
 * Carries one OutDrftDtlsInnerCrBchTr result alongside OutBase's members.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDrftDtlsInnerCrBchTr;

@SuppressWarnings("deprecation")
public class OutDraftDetailsCrBchTr extends OutBase {
    /**
     * A single object that stays null until set; the getter returns it unchanged.
     */
    public OutDrftDtlsInnerCrBchTr result;

    public OutDrftDtlsInnerCrBchTr getResult() {
        return result;
    }

    public void setResult(OutDrftDtlsInnerCrBchTr result) {
        this.result = result;
    }
}
