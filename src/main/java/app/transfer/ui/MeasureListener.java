/*
 * Before each draw, stores running heights of newly added transaction views in their tags and
 * tracks the tallest single view. owner.viewIndex advances so each view is handled only once
 * across passes.
 */
package app.transfer.ui;

import android.view.ViewTreeObserver;

public class MeasureListener implements ViewTreeObserver.OnPreDrawListener {

    public final TransactionListFragment owner;

    public MeasureListener(TransactionListFragment f) {
        this.owner = f;
    }

    @Override
    public boolean onPreDraw() {
        // each view's tag holds the cumulative height up to and including that view
        for (int i = owner.viewIndex; i < owner.transactionViews.size(); i++) {
            int height = owner.transactionViews.get(i).getMeasuredHeight();
            if (i == 0) {
                // The first view gets its own height only when it is the layout's first child;
                // heights 100, 80 and 120 give tags 100, 180 and 300.
                if (owner.contentLayout.indexOfChild(owner.transactionViews.get(i)) == 0) {
                    owner.transactionViews.get(0).setTag(height);
                }
            } else {
                int total = 0;
                try {
                    // If the previous tag is missing or is not an Integer, the exception is logged
                    // and the sum restarts from 0.
                    total = (Integer) owner.transactionViews.get(i - 1).getTag();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                owner.transactionViews.get(i).setTag(total + height);
            }
            // selectedIndex ends up holding the largest single height seen.
            if (height > owner.selectedIndex) {
                owner.selectedIndex = height;
            }
            owner.viewIndex++;
        }
        // Returning true lets the draw go ahead.
        return true;
    }
}
