/*
 * Turns a step index into a new fragment for ChequeSubmitActivity and, as a side effect, records
 * that index as the host's position and moves its step view.
 */
package app.cheque.submit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import cheque.ChequePaymentDetailsScreen;
import app.cheque.submit2.ChequeAccountStepFragment;
import app.cheque.submit2.ChequeSecondCodeFragment;
import app.cheque.submit2.ChequeSubmitFragment;
import app.cheque.submit2.ChequeSubmitFragment2;
import app.cheque.submit2.ChequeSubmitStepFragment;
import app.cheque.submit2.ChqSubmit21Fragment;

public class StepPagerAdapter extends FragmentPagerAdapter {
    public final ChequeSubmitActivity host;

    public StepPagerAdapter(ChequeSubmitActivity host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public Fragment getItem(int position) {
        // Position and the step view change before the switch, so an index outside 0 to 6 still
        // updates both even though it returns null.
        host.position = position;
        host.stepView.go(position, true);
        switch (position) {
            case 0:
                return new ChequeAccountStepFragment();
            case 1:
                return new ChqSubmit21Fragment();
            case 2:
                return new ChequeSubmitFragment();
            case 3:
                return new ChequeSubmitStepFragment();
            case 4:
                return new ChequePaymentDetailsScreen();
            case 5:
                return new ChequeSecondCodeFragment();
            case 6:
                return new ChequeSubmitFragment2();


            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        // Seven steps, with indices 0 to 6.
        return 7;
    }
}
