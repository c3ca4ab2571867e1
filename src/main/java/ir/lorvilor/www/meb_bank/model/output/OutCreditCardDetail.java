/*
 * Wraps a single OutCreditCardDetailInner as its result.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutCreditCardDetailInner;

@SuppressWarnings("deprecation")
public class OutCreditCardDetail extends OutBase {
	/**
	 * Null until set, so callers reading it must check for null first.
	 */
	public OutCreditCardDetailInner result;

	public OutCreditCardDetailInner getResult() {
		return result;
	}

	public void setResult(OutCreditCardDetailInner result) {
		this.result = result;
	}

}
