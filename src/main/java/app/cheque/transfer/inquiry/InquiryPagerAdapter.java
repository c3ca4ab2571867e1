/*
 * Maps page positions to new fragments for LansaNexActivity: 0 gives the Sayad ID entry page, 1
 * the details page, and anything else null.
 */
package app.cheque.transfer.inquiry;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class InquiryPagerAdapter extends FragmentPagerAdapter {

    public final LansaNexActivity activity;

    public InquiryPagerAdapter(LansaNexActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Every lookup records its position as the activity's current page, which onBackPressed
        // then reads.
        activity.pageIndex = position;

        Fragment frgToOpen;
        switch (position){
            case 0:
                frgToOpen = new SayadIdFragment();
                break;
            case 1:
                frgToOpen = new CaltaBexFragment();
                break;
            default:
                frgToOpen = null;
        }

        return frgToOpen;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
