/*
 * Callback for the exit-confirmation dialog on the gift card list: the positive button finishes
 * that activity, and the negative button does nothing further.
 */
package app.giftcard.flow;

import com.afollestad.materialdialogs.MaterialDialog;

public class GiftCardFinishListener extends MaterialDialog.ButtonCallback {

	public final GiftCardListActivity activity;

	public GiftCardFinishListener(GiftCardListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		activity.finish();
	}

	@Override
	public void onNegative(MaterialDialog dialog) {

	}

}
