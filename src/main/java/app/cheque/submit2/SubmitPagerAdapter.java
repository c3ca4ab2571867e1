/*
 * Supplies the six pages of the cheque-submit pager, one fragment for each step at positions 0 to
 * 5.
 */
package app.cheque.submit2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class SubmitPagerAdapter extends FragmentPagerAdapter {

    public final ChequeSubmitActivity host;

    public SubmitPagerAdapter(ChequeSubmitActivity host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }


    @Override
    public Fragment getItem(int position) {
        // Before building a page, records its position in host.step and moves the step indicator
        // to it. The pager asks for a page only when it has no fragment for that position yet.
        host.step = position;
        host.stepView.go(position, true);
        switch (position) {
            case 0:
                return new ChequeAccountStepFragment();

            case 1:
                return new ChqSubmit2Fragment();

            case 2:
                return new ChequeSubmitFragment();

            case 3:
                return new ChequeSubmitStepFragment();

            case 4:
                return new ChequeSecondCodeFragment();

            case 5:
                return new ChequeSubmitFragment2();
        }
        // Reached only for positions outside 0 to 5, which getCount's value of 6 keeps the pager
        // from requesting.
        return null;
    }

    @Override
    public int getCount() {
        return 6;
    }
}
