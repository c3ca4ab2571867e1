/*
 * Maps the wizard's step index to a new fragment: 0 category, 1 image, 2 amount, 3 receiver info.
 * Every getItem call builds a fresh instance.
 */
package app.giftcard.flow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.giftcard.ui2.GiftCardAmountFragment;
import app.giftcard.ui2.GiftCardCategoryFragment;
import app.giftcard.ui2.GiftCardReceiverInfoFragment2;
import app.giftcard.ui2.GiftCardSelectImageFragment;

public class GiftCardPagerAdapter extends FragmentPagerAdapter {

	public final GiftCardCreateActivity activity;

    public GiftCardPagerAdapter(GiftCardCreateActivity activity, FragmentManager fm) {
        super(fm);
		this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
		// step is written before the switch, so it is set even for an index outside 0 to 3, which
		// returns null.
		activity.step = position;
        switch (position) {
            case 0:
                return new GiftCardCategoryFragment();
            case 1:
				return new GiftCardSelectImageFragment();
            case 2:
				return new GiftCardAmountFragment();
            case 3:
                return new GiftCardReceiverInfoFragment2();
        }
        return null;
    }

    @Override
    public int getCount() {
        // Matches the four cases handled in getItem.
        return 4;
    }

}
