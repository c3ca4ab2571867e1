/*
 * Adds one primitive int, instrumentno, to InpBase; it reads 0 until set.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChqStatus extends InpBase {

    public int instrumentno;

    public int getInstrumentno() {
        return instrumentno;
    }

    public void setInstrumentno(int instrumentno) {
        this.instrumentno = instrumentno;
    }
}
