/*
 * Re-exports the resource id R.integer.space, not its integer value, as a static constant.
 */
package app.codeinput;

import ir.lorvilor.www.meb_bank.R;

/** Integer resources of the code-input views. */
public class IntegerIds {
    public static final int space = R.integer.space;
}
