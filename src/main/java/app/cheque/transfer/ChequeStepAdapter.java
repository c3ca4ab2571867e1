/*
 * Maps step indexes 0 to 4 to new step fragments. Each lookup first records the index on the
 * activity and moves its StepView, so getItem is the one place where the flow changes step.
 */
package app.cheque.transfer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class ChequeStepAdapter extends FragmentPagerAdapter {
        public final ChequeGiveBackActivity activity;

        public ChequeStepAdapter(ChequeGiveBackActivity act, FragmentManager fm) {
            super(fm);
            activity = act;
        }

        @Override
        public Fragment getItem(int stepIndex) {
            // These side effects run before the switch, so an index outside 0 to 4 still updates
            // stepIndex and the step view, then returns null.
            activity.stepIndex = stepIndex;
            activity.stepView.go(stepIndex, true);

            switch (stepIndex) {
                case 0:
                    return new SayadEntryFragment();
                case 1:
                    return new InquiryResultFragment();
                case 2:
                    return new ChequeSignersFragment_();
                case 3:
                    return new SecondCodeFingerprintFragment_();
                case 4:
                    return new GiveBackFragment_();

                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Five steps, matching cases 0 through 4.
            return 5;
        }
    }
