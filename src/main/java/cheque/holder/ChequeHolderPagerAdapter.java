/*
 * Maps page numbers to new fragment instances for ChequeHolderActivity: 0 is the cartable list, 1
 * is the confirm step, and any other value gives null, which showFragment ignores.
 */
package cheque.holder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ChequeHolderPagerAdapter extends FragmentPagerAdapter {
    public final ChequeHolderActivity host;

    public ChequeHolderPagerAdapter(ChequeHolderActivity chequeHolderActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.host = chequeHolderActivity;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int i) {
        // Recorded before the range check, so even an out-of-range request updates the host's
        // pageIndex.
        this.host.pageIndex = i;
        if (i == 0) {
            return new LanteRiaFragment();
        }
        if (i != 1) {
            return null;
        }
        return new ChqConfirmFragment();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return 2;
    }
}
