/*
 * Keeps the more screen's page indicator in step with the banner stack, keeping its state on
 * HomeActivity: currentPage, pageIndicatorAnimator and resumed. Each selection cancels any running
 * indicator animation before it animates to the new page or jumps there.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import ir.lorvilor.www.meb_bank.model.output.inner.MoreBanner;
import ir.lorvilor.www.meb_bank.ui.more.MoreBannerStackView;

/**
 * Banner stack listener of the more screen: keeps the page indicator on the banner in front.
 */
public class BannerClickListener implements MoreBannerStackView.BannerListener {
    public final HomeActivity screen;

    public BannerClickListener(HomeActivity screen) {
        this.screen = screen;
    }

    /**
     * Moves the indicator from the current page to index, animated while the screen is resumed
     * and a page was already shown; otherwise it jumps there.
     */
    public void onBannerSelected(final int index) {
        // Captured before currentPage changes, so the lambda still animates from the old page.
        final int fromPage = screen.currentPage;
        if (screen.pageIndicatorAnimator != null) {
            // Cancelling an Android animator also fires onAnimationEnd, so the earlier target dot
            // is selected first.
            screen.pageIndicatorAnimator.cancel();
        }
        // A negative fromPage means no page was shown yet. For example, fromPage -1 and index 2
        // call selectDot(2) at once.
        if (!screen.resumed || fromPage < 0 || fromPage == index) {
            screen.selectDot(index);
            return;
        }
        // Over 250 ms the fraction from 0 to 1 goes to animatePage; the dot itself is selected
        // only when the animation ends.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(250L);
        animator.addUpdateListener(a -> screen.animatePage(fromPage, index, a));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                screen.selectDot(index);
            }
        });
        screen.pageIndicatorAnimator = animator;
        // Set when the animation starts, so a selection made during it animates from index.
        screen.currentPage = index;
        animator.start();
    }

    /**
     * A banner carries only its title, image and dates, so a tap has nothing to open.
     */
    public void onBannerClick(MoreBanner banner) {
    }
}
