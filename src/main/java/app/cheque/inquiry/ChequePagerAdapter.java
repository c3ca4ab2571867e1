package app.cheque.inquiry;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Builds the three inquiry pages by index. Each call creates a new fragment, so any state a page
 * needs has to live in LansaNexActivity.
 */
public class ChequePagerAdapter extends FragmentPagerAdapter {

    public final LansaNexActivity inquiryActivity;

    public ChequePagerAdapter(LansaNexActivity activity, FragmentManager fm) {
        super(fm);
        inquiryActivity = activity;
    }

    @Override
    public Fragment getItem(int page) {

        Fragment fragment = null;
        // onBackPressed reads the page recorded here. An index above 2 still sets it, but returns
        // null.
        inquiryActivity.currentPage = page;
        switch (page) {
            case 0:
                fragment = new SayadInputFragment();
                break;
            case 1:
                fragment = new ChequeDetailsFragment();
                break;
            case 2:
                fragment = new DynamicInfoInquiryFragment();

        }
        return fragment;

    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem.
        return 3;
    }
}
