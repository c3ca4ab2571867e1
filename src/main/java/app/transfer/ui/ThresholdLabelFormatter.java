/*
 * Chart axis formatter that returns its label for a single axis position and an empty string for
 * every other value.
 */
package app.transfer.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class ThresholdLabelFormatter implements IAxisValueFormatter {
    public final boolean useMidpoint;
    public final String label;

    /**
     * The fragment argument is accepted but not stored, and only the mode flag and label are kept.
     */
    public ThresholdLabelFormatter(SummaryFragment fragment, boolean midpoint, String text) {
        this.useMidpoint = midpoint;
        this.label = text;
    }

    // labels only the value near 0.535 (midpoint mode) or near 0
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (this.useMidpoint) {
            // The window is 0.08 on each side. In midpoint mode, 0.5 (0.035 away) and 0.6 (0.065
            // away) get the label, while 0.45 (0.085 away) does not.
            if (Math.abs(value - 0.535f)<0.08f) {
                return this.label;
            }
            return "";
        } else if ( Math.abs(value)<0.08f) {
            return this.label;
        } else {
            return "";
        }
    }
}
