/*
 * Maps a step index to a new fragment for one of three flows chosen from the activity's creditMode
 * and amount; LansaNexActivity uses getItem as a step factory rather than paging.
 */
package app.ralvovia.pass;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.lanteria.ChequeHolderFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public class InquiryPagerAdapter extends FragmentPagerAdapter {

    public final LansaNexActivity activity;

    public InquiryPagerAdapter(LansaNexActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Credit mode with amount 0 has 2 steps (pass, status), credit mode otherwise 3 (account,
        // pass, status), and the full flow 4, starting with id entry.
        if (activity.creditMode && activity.amount == 0)
            return 2;
        else
            if (activity.creditMode)
                return 3;
        else
            return 4;
    }

    @Override
    public Fragment getItem(int i) {
        // Calling getItem() also moves the activity's currentStep to i.
        activity.currentStep = i;
        if (activity.creditMode && activity.amount == 0){
            if(i == 0)
                return new EditRalvoviaTranPassFragment();
            else if (i == 1)
                return new MidevexStatusFragment();

        } else if (activity.creditMode){
            if (i == 0)
                return new CreditInquiryFragment();
            else if (i == 1)
                return new EditRalvoviaTranPassFragment();
            else if (i == 2)
                return new MidevexStatusFragment();

        } else {
            if (i == 0)
                return activity.isIssuerMode ? new ChequeHolderFragment() : new SayadIdInputFragment();
            else if (i == 1)
                return new CreditInquiryFragment();
            else if (i == 2)
                return new EditRalvoviaTranPassFragment();
            else if (i == 3)
                return new MidevexStatusFragment();

        }

        // An index outside the flow gives null, which showFragment ignores, though currentStep has
        // already been set to it.
        return null;
    }

}
