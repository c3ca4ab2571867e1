/*
 * Maps bill-payment step indices 0 to 4 to new fragments for BillPaymentActivity. Creating a step
 * also marks it as current on the host and moves the step bar. createStep and create are further
 * names for getItem.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.transfer.ui.BillFragment;
import app.transfer.ui.BillPaymentConfirmFragment;
import app.transfer.ui.BillScanFragment;
import app.transfer.ui.PayIdBillFragment;
import app.transfer.ui.SecondCodeFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public class BillStepFactory extends FragmentPagerAdapter {
    public final BillPaymentActivity host;

    public BillStepFactory(BillPaymentActivity activity, FragmentManager manager) {
        super(manager);
        host = activity;
    }

    @Override
    public Fragment getItem(int position) {
        BillPaymentActivity activity = host;
        // This runs whenever a step is built, also when the pager base class calls it, so building
        // a step always records it as the host's current step.
        activity.stepIndex = position;
        // Step bar positions match step indices here, for example step 2 highlights bar position
        // 2.
        activity.stepView.go(position, true);

        switch (position) {
            case 0: return new BillFragment();
            case 1: return new BillScanFragment();
            case 2: return new PayIdBillFragment();
            case 3: return new BillPaymentConfirmFragment();
            case 4: return new SecondCodeFragment();
            // Any other index yields null and no fragment.
            default: return null;
        }
    }

    /** Other name of getItem used by the validate callback. */
    public Fragment createStep(int position) {
        return getItem(position);
    }

    public Fragment create(int position) {
        return getItem(position);
    }

    @Override
    public int getCount() {
        return 6;
    }
}
