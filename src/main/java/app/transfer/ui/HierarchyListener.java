/*
 * Keeps the owner's transactionViews list in step with children added to the watched ViewGroup by
 * appending each one in order. Removed children stay in the list.
 */
package app.transfer.ui;

import android.view.View;
import android.view.ViewGroup;

public class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final TransactionListFragment owner;

    public HierarchyListener(TransactionListFragment f) {
        this.owner = f;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        owner.transactionViews.add(child);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
