/*
 * Adds one string, pan, to InpBase, with a plain getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGiftCardLastStatement extends InpBase {
    public String pan;

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }
}
