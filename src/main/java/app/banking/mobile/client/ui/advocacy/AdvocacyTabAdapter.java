/*
 * Builds the four pages of the advocacy account flow for AdvocacyAccountBaseActivity and writes
 * each requested position back into the host's pageIndex.
 */
package app.banking.mobile.client.ui.advocacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.advocacy.account.ui.AccountConfirmFragment;
import app.advocacy.account.ui.AccountSelectAccountFragment;
import app.advocacy.account.ui.AccountSelectTypeFragment;
import app.advocacy.account.ui.TranPassFragment;

public class AdvocacyTabAdapter extends FragmentPagerAdapter
{
    public final AdvocacyAccountBaseActivity host;

    public AdvocacyTabAdapter(AdvocacyAccountBaseActivity host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public int getCount() {
        // Must match the cases 0 to 3 handled in getItem.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {

        // pageIndex is written before the switch, so a position outside 0 to 3 is still recorded
        // even though null is returned. onBackPressed reads this value.
        host.pageIndex = position;
        switch (position) {

            case 0:
                return new AccountSelectTypeFragment();
            case 1:
                return new AccountSelectAccountFragment();
            case 2:
                return new AccountConfirmFragment();
            case 3:
                return new TranPassFragment();

        }
        // showFragment skips a null page.
        return null;
    }
}
