/*
 * Forwards the amount field's done action to submitAmount, ignoring the object and index it
 * receives.
 */
package app.transfer.ui;

import core.callback.IndexedCallback;

public class AmountDoneListener implements IndexedCallback {
    public final TransferFormFragment2 fragment;
    public AmountDoneListener(TransferFormFragment2 f) {
        fragment = f;
    }
    @Override
    public void onCallback(Object o, int i) {
        fragment.submitAmount();
    }
}
