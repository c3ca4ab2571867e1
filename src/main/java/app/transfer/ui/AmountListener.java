/*
 * Selection callback that ignores the chosen value and index and asks the owning SatnaFragment to
 * submit the entered amount.
 */
package app.transfer.ui;

import app.callback.IndexedCallback;

public class AmountListener implements IndexedCallback {

    public final SatnaFragment fragment;

    public AmountListener(SatnaFragment f) {
        this.fragment = f;
    }

    @Override
    public void onSelected(Object value, int i) {
        fragment.submitAmount();
    }
}
