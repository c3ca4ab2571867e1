/*
 * Adds one primitive int, featureType, to InpBase; it reads 0 until something sets it.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpAccount extends InpBase {

    public int featureType;

    public int getFeatureType() {
        return featureType;
    }

    public void setFeatureType(int featureType) {
        this.featureType = featureType;
    }
}
