/*
 * Intro screen for gift cards that receives the user's gift card limit and writes the available
 * amount and card count into a localized description. The limit is kept in a field once it is
 * shown.
 */
package app.giftcard.flow;

import android.os.Bundle;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardLimit;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

public abstract class GiftCardOnBoardingActivity extends BaseActivity {

	public SpTextView descriptionText;

	public OutVirtualGiftCardLimitInner limit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card_on_boarding);
	}

	public void onLimitLoaded(OutVirtualGiftCardLimit result, ErrorInfo errorInfo) {
		ProgressHelper.hideProgress();
		// On failure only the error message is shown, and limit and the description stay
		// unchanged.
		if (errorInfo.hasException())
			ProgressHelper.showError(this, errorInfo.getErrorMessage());
		else
			showLimit(result.getResult());
	}

    public final void showLimit(OutVirtualGiftCardLimitInner limit) {
		// The progress is hidden here as well, so showLimit also works when called outside
		// onLimitLoaded.
		ProgressHelper.hideProgress();
		this.limit = limit;
		String availableLimit = AppHelper.localizeNumbers(this, AppHelper.formatAmount(String.valueOf(limit.getAvailableLimit())));
		availableLimit += " " + AppHelper.getLocalizedString(this, "irr");
		String giftCardCount = AppHelper.localizeNumbers(this, String.valueOf(limit.getGiftCardCount()));
		String text = AppHelper.getLocalizedString(this, "text_gift_card_on_boarding");
		// The localized template takes two arguments in order: the formatted amount with its
		// currency label, then the card count.
		text = String.format(text, availableLimit, giftCardCount);
		descriptionText.setText(text);
    }

}
