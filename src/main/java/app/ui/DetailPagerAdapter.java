package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.transfer.ui.BillFragment;
import app.transfer.ui.BillPaymentConfirmFragment;
import app.transfer.ui.BillScanFragment;
import app.transfer.ui.PayIdBillFragment;
import app.transfer.ui.SecondCodeFragment;

import d.o.d.c1;

public class DetailPagerAdapter extends c1 {
    public final SettingsActivity host;

    public DetailPagerAdapter(SettingsActivity activity, FragmentManager manager) {
        super(manager);
        host = activity;
    }

    @Override
    public Fragment m(int position) {
        SettingsActivity activity = host;
        activity.currentPage = position;
        activity.stepIndicator.setStep(position, true);

        switch (position) {
            case 0: return new BillFragment();
            case 1: return new BillScanFragment();
            case 2: return new PayIdBillFragment();
            case 3: return new BillPaymentConfirmFragment();
            case 4: return new SecondCodeFragment();
            default: return null;
        }
    }

    @Override
    public int c() {
        return 6;
    }
}
