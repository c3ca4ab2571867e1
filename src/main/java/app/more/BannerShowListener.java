/*
 * When a banner's show animation ends, detaches this listener, clears the stack's animating flag,
 * restores the lifted views and schedules the next automatic advance.
 */
package app.more;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.lorvilor.www.meb_bank.ui.more.MoreBannerStackView;

public class BannerShowListener extends AnimatorListenerAdapter {
    public final MoreBannerStackView stack;
    public final View view;

    public BannerShowListener(MoreBannerStackView stack, View view) {
        this.stack = stack;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.animate().setListener(null);
        // There is no cancel check here, so these steps run however the animation ended.
        this.stack.animating = false;
        stack.restoreLiftedViews();
        this.stack.scheduleAutoAdvance();
    }
}
