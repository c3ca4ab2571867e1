/*
 * Six-step pager for the Satna flow. getItem builds a new fragment for positions 0 to 5. As a side
 * effect it stores the index in the activity's stepIndex and moves its stepView to that step.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.transfer.ui.SatnaTransferFragment2;
import app.transfer.ui.FingerprintPasswordFragment;
import app.transfer.ui.TransferDetailsFragment;
import app.transfer.ui.SatnaTransferFragment;
import app.transfer.ui.SatnaFragment3;
import app.transfer.ui.SatnaFragment2;

import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter2 extends FragmentPagerAdapter {

    public final BaseSatnaActivity activity;

    public TabPagerAdapter2(BaseSatnaActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int index) {
        // Step state changes whenever a fragment is created, which FragmentPagerAdapter does when
        // it needs a page the FragmentManager does not yet hold, so stepIndex follows page
        // creation, not necessarily the page on screen.
        activity.stepIndex = index;
        activity.stepView.go(index,true);
        switch (index) {
            case 0:
                return new SatnaFragment2();
            case 1:
                return new SatnaFragment3();
            case 2:
                return new SatnaTransferFragment();
            case 3:
                return new TransferDetailsFragment();
            case 4:
                return new FingerprintPasswordFragment();
            case 5:
                return new SatnaTransferFragment2();
        }

        // Any index outside 0 to 5 returns null, after the step state has already been changed.
        return null;
    }

    @Override
    public int getCount() {
        // Must match the six cases in getItem.
        return 6;
    }

    /** Other names of getItem used by the steps. */
    public Fragment getStepFragment(int index) {
        // Each alias creates a fresh fragment and changes the step state exactly as getItem does.
        return getItem(index);
    }

    public Fragment getStep(int index) {
        return getItem(index);
    }

    public Fragment getPage(int index) {
        return getItem(index);
    }
}
