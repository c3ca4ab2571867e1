package app.giftcard.flow;

import android.content.Intent;

import f.a.a.k_2;

import ir.lorvilor.www.meb_bank.ui.giftCard.GiftCardMenuActivity_;

/**
 * Dialog callback for the confirm screen; c returns to the gift card menu.
 */
public class GiftCardConfirmListener extends k_2.a {

	public final GiftCardConfirmActivity activity;

	public GiftCardConfirmListener(GiftCardConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void c(k_2 dialog) {
		// CLEAR_TOP reuses the menu already in the back stack and removes the flow screens above
		// it.
		Intent i = GiftCardMenuActivity_.createBuilder(activity).b.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}

	@Override
	public void b(k_2 dialog) {

	}

}
