/*
 * Maps the flow's three page numbers to new fragments: 0 for account selection, 1 for cheque
 * series and 2 for the issuer inquiry.
 */
package i.b.a.e.i.t9.l.chqinquiry;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class ChqPagerAdapter extends FragmentPagerAdapter {

    public final ChqInquiryActivity activity;

    public ChqPagerAdapter(ChqInquiryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The page is recorded before the switch, even for an unknown number, so pageIndex follows
        // the last page built.
        activity.pageIndex = position;
        switch (position) {
            case 0:
                return new ChqAccountSelectFragment();
            case 1:
                return new ChqSeriesFragment();
            case 2:
                return new ChqIssuerFragment();
        }

        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
