/*
 * Supplies the three beneficiary tabs to a ViewPager, with matching localized titles: cards at 0,
 * account numbers at 1 and Sheba numbers at 2. These positions match the selectedTab cases in
 * AddBeneficiaryClick.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.transfer.ui.AccountsBeneficiaryFragment;
import app.transfer.ui.AddBeneficiaryFragment;
import app.transfer.ui.CardBeneficiarySubFragment;
import app.util.AppHelper;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    
    public final BeneficiaryActivity owner;

    public TabPagerAdapter(BeneficiaryActivity owner, @NonNull FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String text = null;
        // Positions outside 0 to 2 give a null title.
        switch (position) {
            case 0:
                text = AppHelper.getLocalizedString(owner.context, "ben_card_numbers");
                break;
            case 1:
                text = AppHelper.getLocalizedString(owner.context, "ben_account_numbers");
                break;
            case 2:
                text = AppHelper.getLocalizedString(owner.context, "ben_sheba_numbers");
                break;
        }
        return text;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A new fragment is built on each call. The pager calls this when it creates a page, so
        // addButton is hidden when the cards page is created, not each time that tab is selected.
        switch (position) {
            case 0: // Cards
                fragment = new CardBeneficiarySubFragment();
                owner.addButton.setVisibility(View.GONE);
                break;
            case 1: // Accounts
                fragment = new AccountsBeneficiaryFragment();
                break;
            case 2: // Sheba numbers
                fragment = new AddBeneficiaryFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay in step with both switches above; a larger count would yield null pages and
        // titles.
        return 3;
    }
    
}
