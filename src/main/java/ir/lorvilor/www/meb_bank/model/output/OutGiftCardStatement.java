/*
 * Adds one text field, pan, to the inherited reply fields.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutGiftCardStatement extends OutBase {
    public String pan;

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }
}
