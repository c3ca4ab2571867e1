/*
 * Handles the two buttons of the confirm screen's exit dialog: positive starts the gift card menu
 * from the held activity, and negative does nothing.
 */
package app.giftcard.flow;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.lorvilor.www.meb_bank.ui.giftCard.GiftCardMenuActivity_;

/**
 * Dialog callback for the confirm screen; c returns to the gift card menu.
 */
public class ExitConfirmCallback extends MaterialDialog.ButtonCallback {

	/**
	 * The screen that shows the dialog; it serves as the context for the menu intent.
	 */
	public final GiftCardConfirmActivity activity;

	public ExitConfirmCallback(GiftCardConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		// CLEAR_TOP reuses the menu already in the back stack and removes the flow screens above
		// it.
		Intent i = GiftCardMenuActivity_.createBuilder(activity).get().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}

	/**
	 * Does nothing, so choosing negative leaves the flow where it is.
	 */
	@Override
	public void onNegative(MaterialDialog dialog) {

	}

}
