/*
 * Holds the core_area attribute array and the indexes of its gain, spent and month entries. All
 * are read from R, so attribute lookups stay in step with the resources.
 */
package core.common.app.res;

import ir.lorvilor.www.meb_bank.R;

/** The core_area styleable of the percent graph, taken from the generated R. */
public final class Styleable {
    public static final int[] core_area = R.styleable.core_area;
    public static final int core_area_gain = R.styleable.core_area_gain;
    public static final int core_area_spent = R.styleable.core_area_spent;
    public static final int core_area_month = R.styleable.core_area_month;
}
