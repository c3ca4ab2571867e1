/*
 * Stateless comparator for sorting MoreFeature tiles.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.MoreFeature;

import java.util.Comparator;

/**
 * Orders the More tiles by their priority, lowest first.
 */
public class MoreFeatureComparator implements Comparator<MoreFeature> {

    public MoreFeatureComparator(HomeActivity activity) {
    }

    @Override
    public int compare(MoreFeature f1, MoreFeature f2) {
        // Priority 1 sorts before 3. Integer.compare avoids the overflow a subtraction could hit.
        return Integer.compare(f1.getPriority(), f2.getPriority());
    }
}
