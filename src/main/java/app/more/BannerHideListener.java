/*
 * Listens to a banner's hide animation in MoreBannerStackView; when it ends it clears the stack's
 * animating flag and, unless the animation was cancelled, advances the stack to the next banner.
 */
package app.more;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.lorvilor.www.meb_bank.ui.more.MoreBannerStackView;

public class BannerHideListener extends AnimatorListenerAdapter {

    public final View view;
    /**
     * Set by onAnimationCancel, which Android calls before onAnimationEnd when an animation is
     * cancelled.
     */
    public boolean cancelled;
    public final MoreBannerStackView stack;

    public BannerHideListener(MoreBannerStackView stack, View view) {
        this.stack = stack;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detaching the listener stops later animations on the same view from calling back into
        // this one.
        view.animate().setListener(null);
        if (cancelled) {
            stack.animating = false;
        } else {
            stack.animating = false;
            stack.swipeToNext();
        }
    }
}
