package app.giftcard.flow;

import f.a.a.k_2;

/**
 * Confirm dialog callback for the list screen; c closes that screen.
 */
public class GiftCardFinishListener extends k_2.a {

	public final GiftCardListActivity activity;

	public GiftCardFinishListener(GiftCardListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void c(k_2 dialog) {
		activity.finish();
	}

	@Override
	public void b(k_2 dialog) {

	}

}
