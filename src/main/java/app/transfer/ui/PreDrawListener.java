/*
 * One-shot pre-draw hook for BeneficiaryCardFragment. On the first pre-draw it unregisters itself,
 * sets animationPending and asks the fragment to schedule the pending apply. Returning true lets
 * that frame draw normally.
 */
package app.transfer.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BeneficiaryCardFragment off;
    public final View view;

    public PreDrawListener(BeneficiaryCardFragment fragment, View view) {
        this.off = fragment;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // A ViewTreeObserver that is no longer alive throws on use, so removal is attempted only
        // while it is alive.
        if (this.view.getViewTreeObserver().isAlive()) {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.off.animationPending = true;
        BeneficiaryCardFragment.schedulePendingApply(this.off);
        return true;
    }
}
