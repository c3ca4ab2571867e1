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

	public View leftCard, rightCard;

	public ImageView cardImageView;

	public SpButton actionButton;

	public SpTextView messageText, amountText, dateText, titleView5, subtitleView;

	public OutGiftCardReceiveResult receiveResult;

	public String senderName, receiverName;

	public AnimatorSet firstAnimator, secondAnimator;

	public boolean isFlipped = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card_preview);
	}

	public void onLeftCardClick(View view) {
		flipCards();
	}

	public void onRightCardClick(View view) {
		flipCards();
	}

	/**
	 * Swaps which card animates first on each call. Taps are ignored while either animator is
	 * still running, so a flip is never restarted halfway.
	 */
	public void flipCards() {
		if (firstAnimator.isRunning() || secondAnimator.isRunning())
			return;

		// Both cards stay disabled from here; nothing in this method enables them again.
		leftCard.setEnabled(false);
		rightCard.setEnabled(false);

		// isFlipped tells which card leads. When it is false the left card animates first, and
		// when it is true the right card does.
		if (!isFlipped) {
			firstAnimator.setTarget(leftCard);
			secondAnimator.setTarget(rightCard);
			isFlipped = true;
		} else {
			firstAnimator.setTarget(rightCard);
			secondAnimator.setTarget(leftCard);
			isFlipped = false;
		}

		secondAnimator.addListener(new CardFlipListener(this));

		firstAnimator.start();
		secondAnimator.start();
	}

	public boolean isLoaded = false;
}
