/*
 * Page factory for RalvoviaEditActivity that creates a new fragment for each requested page and
 * records that page as the host's current index.
 */
package app.ralvovia.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Five-step flow for RalvoviaEditActivity. The page numbers passed to goToPage map to the cases
 * below.
 */
public class RalvoviaPagerAdapter extends FragmentPagerAdapter {


    public final RalvoviaEditActivity host;

    public RalvoviaPagerAdapter(RalvoviaEditActivity host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public Fragment getItem(int position) {


        // Set before the switch, so even an index outside 0 to 4 updates pageIndex while null is
        // returned; onBackPressed reads this value.
        host.pageIndex = position;

        switch (position) {

            case 0:
                return new RalvoviaOnBoardingFragment();
            case 1:
                return new RalvoviaAccountPayFragment();
            case 2:
                return new SejamPassFragment();
            case 3:
                return new RalvoviaShebaAccountFragment();

            case 4:
                return new RalvoviaEnterOtpFragment();

        }

        return null;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
