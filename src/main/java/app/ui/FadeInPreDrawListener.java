/*
 * One-shot pre-draw hook that cross-fades the account list in and the skeleton out. It unregisters
 * itself first, so it runs only for the next frame. swipeRefresh fades to full opacity over 280 ms
 * after a 70 ms delay, while the skeleton fades out over 220 ms and then hideSkeleton runs.
 * Returning true lets that frame draw.
 */
package app.ui;

import android.view.ViewTreeObserver;

public class FadeInPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AccountsActivity owner;

    public FadeInPreDrawListener(AccountsActivity activity) {
        this.owner = activity;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = owner.swipeRefresh.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws, hence the check.
        if (observer.isAlive()) observer.removeOnPreDrawListener(this);

        final AccountsActivity activity = owner;

        activity.swipeRefresh.animate()
                .alpha(1f)
                .setStartDelay(70)
                .setDuration(280)
                .start();

        activity.skeleton.animate()
                .alpha(0f)
                .setDuration(220)
                .withEndAction(activity::hideSkeleton)
                .start();

        return true;
    }
}
