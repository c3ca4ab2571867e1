/*
 * Carries an array of MoreBanner entries as result, reachable both as a public field and through
 * its accessors.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.MoreBanner;

public class OutMoreBanners extends OutBase {
 public MoreBanner[] result;

    public MoreBanner[] getResult() {
        return result;
    }

    public void setResult(MoreBanner[] result) {
        this.result = result;
    }
}
