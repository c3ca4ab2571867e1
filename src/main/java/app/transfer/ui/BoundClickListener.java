/*
 * Keeps the owning BeneficiaryListFragment plus two strings, a container and a view, all fixed at
 * construction. A later click passes exactly these values to the static showDeleteConfirm; the
 * clicked view v itself is not forwarded.
 */
package app.transfer.ui;

import android.view.View;
import android.view.ViewGroup;

/** Forwards the click to BeneficiaryListFragment.showDeleteConfirm with the captured values. */
public class BoundClickListener implements View.OnClickListener {
    public final String argOne;
    public final String argTwo;
    public final ViewGroup container;
    public final View view;
    public final BeneficiaryListFragment owner;
    public BoundClickListener(BeneficiaryListFragment owner, String argOne, String argTwo, ViewGroup container, View view) {
        this.owner = owner;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BeneficiaryListFragment.showDeleteConfirm(owner, argOne, argTwo, container, view);
    }
}
