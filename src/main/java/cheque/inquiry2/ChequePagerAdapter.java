package cheque.inquiry2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Maps the two inquiry steps to new fragment instances.
 */
public class ChequePagerAdapter extends FragmentPagerAdapter {

    public final LansaNexActivity host;

    public ChequePagerAdapter(LansaNexActivity host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    // Number of steps
    @Override
    public int getCount() {
        return 2;
    }

    // Creates the fragment for the given step and records it as the current one
    @Override
    public Fragment getItem(int position) {
        // stepIndex is updated even when the position has no fragment and null is returned.
        // onBackPressed relies on this value.
        host.stepIndex = position;

        switch(position) {
            case 0: return new ChequeSayadInputFragment();
            case 1: return new ChequeIssuerFragment();
        }

        return null;
    }
}
