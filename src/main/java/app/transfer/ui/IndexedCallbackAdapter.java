/*
 * Adapts IndexedCallback to BillIdScanFragment: every callback submits the bill id, whatever the
 * sender or character index.
 */
package app.transfer.ui;

import app.mobile.core.listener.IndexedCallback;

public class IndexedCallbackAdapter implements IndexedCallback {
    public final BillIdScanFragment owner;

    public IndexedCallbackAdapter(BillIdScanFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCallback(Object sender, int charIndex) {
        owner.submitBillId();
    }
}
