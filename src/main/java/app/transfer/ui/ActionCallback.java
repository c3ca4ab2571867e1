/*
 * Selection callback that ignores the chosen value and index and always asks the owning fragment
 * to submit its bill ID.
 */
package app.transfer.ui;

import app.callback.IndexedCallback;

public class ActionCallback implements IndexedCallback {

    public final BillIdFragment owner;

    public ActionCallback(BillIdFragment f) {
        this.owner = f;
    }

    @Override
    public void onSelected(Object value, int i) {
        owner.submitBillId();
    }
}
