/*
 * Maps the six transfer steps, from SayadInputFragment to CaltaBexFragment, to new fragment
 * instances. Each getItem call also records the position in the activity's currentStep and moves
 * its stepView. So calling getItem switches the step indicator even before the fragment is shown.
 */
package app.cheque.transfer2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class StepsPagerAdapter extends FragmentPagerAdapter {
    public final CaltaBexActivity activity;

    public StepsPagerAdapter(CaltaBexActivity activity, FragmentManager fm) {
        super(fm);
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
                return new ChequeSignersFragment();
            case 3:
                return new ChequeReceiversInquiryFragment();
            case 4:
                return new ChequeSecondCodeFragment();
            case 5:
                return new CaltaBexFragment();
        }
        return null;
    }

    @Override
    public int getCount() {

        return 6;
    }
}
