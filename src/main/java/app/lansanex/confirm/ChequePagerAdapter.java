/*
 * Builds a new fragment for each page of InquiryActivity and records the requested position in
 * host.currentPage, which back navigation relies on. Position 0 gives a SayadEntryFragment,
 * position 1 a ChequeConfirmFragment2, and any other position gives null, which showFragment
 * ignores.
 */
package app.lansanex.confirm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ChequePagerAdapter extends FragmentStatePagerAdapter {
    public final InquiryActivity host;

    public ChequePagerAdapter(InquiryActivity activity, FragmentManager fm) {
        super(fm);
        this.host = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // currentPage is updated on every call, even for positions that return null.
        host.currentPage = position;

        switch (position) {
            case 0:
                return new SayadEntryFragment();
            case 1:
                return new ChequeConfirmFragment2();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
