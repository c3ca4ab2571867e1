package i.b.a.e.i.t9.l.confirm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import d.o.d.c1;

import app.cheque.confirm.ChqConfirmFragment;
import app.cheque.confirm.LansaNexFragment;
import app.cheque.confirm.ChequeSecondCodeFragment;

/**
 * Maps the four confirm steps, 0 to 3, to fragments.
 */
public class ChequeStepPagerAdapter extends c1 {
    public final ChequeConfirmActivity host;

    public ChequeStepPagerAdapter(ChequeConfirmActivity host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public Fragment m(int position) {
        host.step = position;
        host.stepView.d(position, true);
        switch (position) {
            case 0:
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
    public int c() {
        return 4;
    }
}
