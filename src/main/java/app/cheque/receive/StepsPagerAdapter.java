/*
 * Maps a step of the flow to a new fragment: 0 holder, 1 accounts, 2 password, 3 acceptance. The
 * activity calls getItem directly, so each call builds a fresh instance and also moves the
 * activity's step state.
 */
package app.cheque.receive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class StepsPagerAdapter extends FragmentPagerAdapter {
    public final ReceiveChequeActivity activity;

    public StepsPagerAdapter(ReceiveChequeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    // Marks the step as current and creates its fragment
    @Override
    public Fragment getItem(int position) {
        activity.currentStep = position;
        activity.stepView.go(position, true);
        switch (position) {
            case 0:
                return new ChequeReceiveHolderFragment();
            case 1:
                return new AccountsTabFragment();
            case 2:
                return new QuateLorFragment();
            case 3:
                return new ChequeAcceptFragment();
        }
        // Any other position gives null, which showFragment skips.
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
