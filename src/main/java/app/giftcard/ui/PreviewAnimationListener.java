/*
 * Animator listener that takes the preview activity's animation view out of the layout when the
 * animation ends.
 */
package app.giftcard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Set on the preview's Lottie animation: once it has played, the animation view is hidden so the
 * card underneath shows.
 */
public class PreviewAnimationListener extends AnimatorListenerAdapter {
	public final GiftCardPreviewActivity activity;

	public PreviewAnimationListener(GiftCardPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// GONE rather than INVISIBLE, so the view is neither drawn nor given layout space.
		activity.animationView.setVisibility(View.GONE);
	}
}
