/*
 * Hosts a four-step gift card design wizard that shows one step fragment at a time in
 * R.id.container. GiftCardPagerAdapter builds each step's fragment, and its getItem also writes
 * the requested index into step, so step always equals the last index asked for. The other public
 * fields collect the user's choices across the steps. Back moves to the previous step until the
 * first step, and from there it leaves the activity.
 */
package app.giftcard.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardAmountDto;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardImageDto;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardTextDto;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCategoriesInner;

public abstract class GiftCardCreateActivity extends BaseActivity {

	public OutVirtualGiftCardLimitInner limit;

	public OutVirtualGiftCategoriesInner categories;

	public OutGiftCardTextDto[] texts;

	public OutGiftCardAmountDto[] amounts;

	public OutGiftCardTextDto selectedText;

	public OutGiftCardImageDto imageDto;

	public long selectedAmount;

	public String phoneNumber;

	public CharSequence dateText, timeText;

	public boolean isScheduled;

	/**
	 * Zero-based index of the current step, updated as a side effect of pagerAdapter.getItem.
	 */
	public int step = 0;

	public FragmentPagerAdapter pagerAdapter = new GiftCardPagerAdapter(this, getSupportFragmentManager());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_create_card_activity);
		// When the activity is recreated, the fragment manager restores the container's fragment,
		// so step 0 is shown only on a fresh start.
		if (savedInstanceState == null) {
			showFragment(pagerAdapter.getItem(step));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		titleText = AppHelper.getLocalizedString(this, "title_gift_card_design");
		setupToolbar();
	}

	@Override
	public void onBackPressed() {
		// Worked cases: at step 2, back is 1 and step 1 is shown; at step 1, back is 0 and step 0
		// is shown; at step 0, back is -1 and the activity's default back runs.
		int back = step-1;
		if (back <= 0) {
			if (back != 0) {
				super.onBackPressed();
				return;
			}
		}
		showFragment(pagerAdapter.getItem(step-1));
	}

	/**
	 * Jumps to any step directly; getItem updates step to pos.
	 */
	public void goToStep(int pos) {
		showFragment(pagerAdapter.getItem(pos));
	}

	public final void showFragment(Fragment fragment) {
		// getItem returns null for an index outside 0 to 3, and that case is ignored here.
		if (fragment == null)
			return;
		FragmentManager fm = getSupportFragmentManager();
		// The replace is not added to the back stack, so the system back button does not pop
		// steps; onBackPressed moves between steps itself.
		fm.beginTransaction().replace(R.id.container, fragment).commit();
	}

}
