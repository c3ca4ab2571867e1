/*
 * Carries an array of MoreFeature entries as result, built the same way as OutMoreBanners but with
 * its own item type.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.MoreFeature;

public class OutMoreFeatures extends OutBase {
    public MoreFeature[] result;

    public MoreFeature[] getResult() {
        return result;
    }

    public void setResult(MoreFeature[] result) {
        this.result = result;
    }
}
