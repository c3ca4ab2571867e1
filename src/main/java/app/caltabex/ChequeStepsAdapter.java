/*
 * Maps each transfer step index to a newly created fragment for CaltaBexActivity. Each call
 * records the index as the activity's current step and advances its step indicator before it
 * creates the fragment.
 */
package app.caltabex;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import cheque.ChequePaymentDetailsScreen;
import app.cheque.transfer2.LansaNexFragment;
import app.cheque.transfer2.ChequeReceiversInquiryFragment;
import app.cheque.transfer2.ChequeSecondCodeFragment;
import app.cheque.transfer2.ChequeSignersFragment;
import app.cheque.transfer2.CaltaBexFragment;

public class ChequeStepsAdapter extends FragmentPagerAdapter {
	public final CaltaBexActivity activity;
	public ChequeStepsAdapter(CaltaBexActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	@Override
	public Fragment getItem(int position) {
		// Runs for every requested index, also when going back, so position follows the last
		// requested step.
		activity.position = position;
		activity.stepView.go(position, true);
		// one fragment per step of the transfer flow
		switch (position) {
			case 0:
				return new LanteRiaFragment();
			case 1:
				return new LansaNexFragment();
			case 2:
				return new ChequeSignersFragment();
			case 3:
				return new ChequeReceiversInquiryFragment();
			case 4:
				return new ChequePaymentDetailsScreen();
			case 5:
				return new ChequeSecondCodeFragment();
			case 6:
				return new CaltaBexFragment();
		}
		// Indexes outside 0 to 6 return null, which showStepFragment ignores.
		return null;
	}

	@Override
	public int getCount() {
		// Must equal the number of cases in getItem().
		return 7;
	}
}
