/*
 * Holds one set of "more" screen content: a label, a timestamp, and the features and banners
 * lists, all fixed once the constructor sets them.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.MoreBanner;
import ir.lorvilor.www.meb_bank.model.output.inner.MoreFeature;

import java.util.List;

public final class MoreContent {
    public final String label;
    public final long timestamp;
    public final List<MoreBanner> banners;
    public final List<MoreFeature> features;

    /**
     * Features come before banners in the argument order, unlike the field order.
     */
    public MoreContent(String label2, long timestamp2, List<MoreFeature> features2, List<MoreBanner> banners2) {
        this.label = label2;
        this.timestamp = timestamp2;
        this.features = features2;
        this.banners = banners2;
    }
}
