/*
 * Adapts the MPAndroidChart axis formatter interface to SummaryFragment.formatAmount, passing the
 * owning fragment along with each axis value.
 */
package app.transfer.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Formats chart values through SummaryFragment.formatAmount. */
public class WeightLabelFormatter implements IAxisValueFormatter {
    public final SummaryFragment owner;
    public WeightLabelFormatter(SummaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public String getFormattedValue(float value, AxisBase entry) {
        return SummaryFragment.formatAmount(owner, value);
    }
}
