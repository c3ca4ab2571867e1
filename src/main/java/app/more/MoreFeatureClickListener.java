/*
 * Receives the feature of whichever row was tapped, disabled rows included.
 */
package app.more;

import ir.lorvilor.www.meb_bank.model.output.inner.MoreFeature;

public interface MoreFeatureClickListener {
    void onFeatureClick(MoreFeature feature);
}
