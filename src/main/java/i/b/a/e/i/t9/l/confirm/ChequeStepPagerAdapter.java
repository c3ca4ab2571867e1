/*
 * Maps the step indexes of ChequeConfirmActivity to new fragment instances. Each lookup also
 * updates the activity's step and its indicator.
 */
package i.b.a.e.i.t9.l.confirm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.cheque.confirm.ChqConfirmFragment;
import app.cheque.confirm.LansaNexFragment;
import app.cheque.confirm.ChequeSecondCodeFragment;

public class ChequeStepPagerAdapter extends FragmentPagerAdapter {
    public final ChequeConfirmActivity host;

    public ChequeStepPagerAdapter(ChequeConfirmActivity host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public Fragment getItem(int position) {
        // Both step and the indicator change on every call, even for an index that returns null.
        // Calling getItem therefore always moves the flow.
        host.step = position;
        host.stepView.go(position, true);
        switch (position) {
            case 0:
                // A new instance is built on each call, so returning to a step starts it fresh.
                return new ChequeHolderFragment();
            case 1:
                return new LansaNexFragment();
            case 2:
                return new ChequeSecondCodeFragment();
            case 3:
                return new ChqConfirmFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Four steps, matching cases 0 to 3 above.
        return 4;
    }
}
