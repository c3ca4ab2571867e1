/*
 * Animator listener that turns the preview activity's front and back card views back on once the
 * animation it is attached to ends.
 */
package app.giftcard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Set on the second flip animator: when it ends, both cards take taps again (flipCards disables
 * them before starting).
 */
public class CardFlipListener extends AnimatorListenerAdapter {
	public final GiftCardPreviewActivity activity;

	public CardFlipListener(GiftCardPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Both views are re-enabled together, whichever face is showing.
		activity.cardFrontView.setEnabled(true);
		activity.cardBackView.setEnabled(true);
	}
}
