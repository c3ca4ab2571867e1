package app.transfer.ui;

import f.h.d.a.c.a;
import f.h.d.a.e.c_2;

/** Formats chart values through SummaryFragment.formatAmount. */
public class WeightLabelFormatter implements c_2 {
    public final SummaryFragment owner;
    public WeightLabelFormatter(SummaryFragment owner) {
        this.owner = owner;
    }

    /**
     * The chart entry is ignored, and only the value is formatted.
     */
    @Override
    public String a(float value, a entry) {
        return SummaryFragment.formatAmount(owner, value);
    }
}
