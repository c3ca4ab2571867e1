/*
 * Wraps one OutResultCAProfileInfoInner as the reply's result.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutResultCAProfileInfoInner;

@SuppressWarnings("deprecation")
public class OutGetCAProfileInfo extends OutBase {
	/**
	 * A single object that stays null until set; the getter returns it unchanged.
	 */
	public OutResultCAProfileInfoInner result;

	public OutResultCAProfileInfoInner getResult() {
		return result;
	}

	public void setResult(OutResultCAProfileInfoInner result) {
		this.result = result;
	}
        
}
