/*
 * Shows a received gift card as a front and a back face that flip when either face is tapped.
 * flipCards points the out animator at the face being shown and the in animator at the hidden
 * face, then runs both together. isFlipped records which face is showing.
 */
package app.giftcard.ui;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.BaseActivity;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;

public abstract class GiftCardPreviewActivity extends BaseActivity {

	public LottieAnimationView animationView;

	public View cardFrontView, cardBackView;

	public ImageView cardImageView;

	public SpButton actionButton;

	public SpTextView messageText, amountText, dateText, titleView5, subtitleView, expiryText;

	public OutGiftCardReceiveResult receiveResult;

	public String senderName, receiverName, pageTitle;

	public AnimatorSet outAnimator, inAnimator;

	/**
	 * false means the front face is showing.
	 */
	public boolean isFlipped = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card_preview);
	}

	/** Shows the title on the toolbar. */
	public void initToolbar() {
		titleText = pageTitle;
		setupToolbar();
	}

	/** The back starts hidden; the in animation makes it visible when the card turns. */
	public void initCardFlip() {
		cardBackView.setAlpha(0f);
	}

	public void onCardFrontClick(View view) {
		flipCards();
	}

	public void onCardBackClick(View view) {
		flipCards();
	}

	public void flipCards() {
		// Taps made while a flip is running are ignored, so the animator targets are not swapped
		// partway through.
		if (outAnimator.isRunning() || inAnimator.isRunning())
			return;

		// Both faces are disabled at the start of the flip.
		cardFrontView.setEnabled(false);
		cardBackView.setEnabled(false);

		// A first flip hides the front and reveals the back; the next flip reverses this.
		if (!isFlipped) {
			outAnimator.setTarget(cardFrontView);
			inAnimator.setTarget(cardBackView);
			isFlipped = true;
		} else {
			outAnimator.setTarget(cardBackView);
			inAnimator.setTarget(cardFrontView);
			isFlipped = false;
		}

		inAnimator.addListener(new CardFlipListener(this));

		// Both animators start together, so one face hides while the other appears.
		outAnimator.start();
		inAnimator.start();
	}

	public boolean isLoaded = false;
}
