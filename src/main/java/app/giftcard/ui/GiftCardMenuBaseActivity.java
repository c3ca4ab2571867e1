/*
 * Abstract base for the gift card menu that only inflates the menu layout when created.
 */
package app.giftcard.ui;

import android.os.Bundle;

import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.R;

public abstract class GiftCardMenuBaseActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card_menu);
	}

}
