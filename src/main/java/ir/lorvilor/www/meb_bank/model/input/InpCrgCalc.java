/*
 * Adds a single int, crgType, to InpBase. Because it is a primitive, it reads as 0 when never set.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpCrgCalc extends InpBase {

    public int crgType;

    public int getCrgType() {
        return crgType;
    }

    public void setCrgType(int crgType) {
        this.crgType = crgType;
    }
}
