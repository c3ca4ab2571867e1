/*
 * Orders accounts by the natural order of their getType() values, so accounts of the same type end
 * up next to each other after sorting.
 */
package app.giftcard.flow;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.Comparator;

public class AccountTypeComparator implements Comparator {
	public AccountTypeComparator(GiftCardSelectAccountActivity activity) {
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		// Both arguments must be OutAccountInner instances; any other type throws
		// ClassCastException at these casts.
		OutAccountInner a0 = (OutAccountInner) arg0;
		OutAccountInner a1 = (OutAccountInner) arg1;

		int typeComparision = a0.getType().compareTo(a1.getType());

		return typeComparision;
	}

}
