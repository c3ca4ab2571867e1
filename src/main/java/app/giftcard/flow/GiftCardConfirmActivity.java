/*
 * Abstract confirm screen for the gift card flow that inflates its layout once in onCreate and
 * resets the localized toolbar title on every resume. The cards, account and limit fields hold the
 * values being confirmed.
 */
package app.giftcard.flow;

import android.os.Bundle;

import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

import java.util.ArrayList;

public abstract class GiftCardConfirmActivity extends BaseActivity {

	public SpTextView nextButtonView, cardCountView, amountView, titleView6;

    public ArrayList<GiftCardItem> cards = new ArrayList<>();

	public OutAccountInner account;

	public OutVirtualGiftCardLimitInner limit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card_confirm_activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set before setupToolbar, which reads titleText, so the order of these two
		// lines matters.
		titleText = AppHelper.getLocalizedString(this, "title_gift_card_design");
		setupToolbar();
	}

}
