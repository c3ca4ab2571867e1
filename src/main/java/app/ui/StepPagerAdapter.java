/*
 * Builds card-to-card steps, numbered from 1, for CardFlowActivity. Every creation sets the
 * activity's stepIndex and, when the step bar exists, moves it to the bar position one below the
 * step number. The indices used by the bar and by the steps therefore differ by one.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.transfer.ui.CardCvv2Fragment;
import app.transfer.ui.CardEditFragment;
import app.transfer.ui.CardExpiryFragment;
import app.transfer.ui.CardSearchFragment;
import app.transfer.ui.CardToCardFragment;
import app.transfer.ui.CardTransferConfirmFragment;
import app.transfer.ui.CardTransferFragment;

/**
 * Step factory of the card-to-card flow: 1 source card, 2 destination card, 3 amount, 4 expiry
 * date, 5 CVV2, 6 second PIN or OTP, 7 confirm. Creating a step records it as the current one.
 */
public class StepPagerAdapter extends FragmentPagerAdapter {
    public final CardFlowActivity activity;

    public StepPagerAdapter(CardFlowActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int index) {
        // This happens for every call, also when the pager base class builds a page, so creating a
        // step always marks it as current.
        activity.stepIndex = index;
        // When stepView is not bound yet, only stepIndex changes.
        if (activity.stepView != null) {
            // Step 3 moves the bar to position 2. Step 1 moves it to position 0.
            activity.stepView.go(index - 1, true);
        }
        switch (index) {
            case 1:
                return new CardEditFragment();
            case 2:
                return new CardSearchFragment();
            case 3:
                return new CardToCardFragment();
            case 4:
                return new CardExpiryFragment();
            case 5:
                return new CardCvv2Fragment();
            case 6:
                return new CardTransferFragment();
            case 7:
                return new CardTransferConfirmFragment();
        }
        // Indices outside 1 to 7 return null, which openFragment ignores.
        return null;
    }

    /** Other names of getItem used by the steps. */
    public Fragment create(int index) {
        return getItem(index);
    }

    public Fragment getFragment(int index) {
        return getItem(index);
    }

    @Override
    public int getCount() {
        // The count spans indices 0 to 7, and index 0 gives no fragment.
        return 8;
    }
}
