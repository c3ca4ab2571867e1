/*
 * Maps a confirm-flow step index to a new fragment for that step. As a side effect, it records the
 * index in the activity's currentStep and moves the step view there.
 */
package app.cheque.confirm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class ChqConfirmPagerAdapter extends FragmentPagerAdapter {

    public final ChqConfirmActivity activity;

    public ChqConfirmPagerAdapter(ChqConfirmActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        activity.currentStep = position;
        activity.stepView.go(position, true);
        switch (position) {
            case 0:
                return new SayadInputFragment();
            case 1:
                return new LansaNexFragment();
            case 2:
                return new ChequeSecondCodeFragment();
            case 3:
                return new ChqConfirmFragment();
        }
        // Any position outside 0 to 3 returns null, which showFragment ignores.
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
