/*
 * Maps step indices 0–3 to new instances of the account list, leaves selection, code confirmation
 * and submit fragments. ChequeBookActivity calls getItem directly to choose what to show, and
 * getItem records the requested index in the activity's currentStep.
 */
package app.chequebook.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class ChequeStepsAdapter extends FragmentPagerAdapter {
    public final ChequeBookActivity chequeActivity;

    public ChequeStepsAdapter(ChequeBookActivity activity, FragmentManager fm) {
        super(fm);
        chequeActivity = activity;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // currentStep is written even for indices outside 0–3, for which null is returned.
        chequeActivity.currentStep = position;
        switch (position) {
            case 0:
                return new LeavesPerBookFragment();
            case 1:
                return new LeavesSelectFragment();
            case 2:
                return new ConfirmCodeFragment();
            case 3:
                return new SubmitFragment();
            default:
                return null;
        }
    }

}
