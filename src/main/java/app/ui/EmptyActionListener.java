/*
 * An ItemCallback that ignores every selection. The activity passed in is not kept.
 */
package app.ui;

import app.common.ItemCallback;

public class EmptyActionListener implements ItemCallback {
    public EmptyActionListener(BillPaymentActivity activity) { }

    @Override
    public void onSelect(Object data, int id) { }
}
