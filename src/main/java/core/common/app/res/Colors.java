/*
 * Re-exports four colour ids from R as static fields, so the graph code can use them without
 * importing R.
 */
package core.common.app.res;

import ir.lorvilor.www.meb_bank.R;

/** The colour resource ids the percent graph reads, taken from the generated R. */
public final class Colors {
    public static final int green = R.color.green;
    public static final int red = R.color.red;
    public static final int monthColorDarkGray = R.color.monthColorDarkGray;
    public static final int textColor = R.color.textColor;
}
