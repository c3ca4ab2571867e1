/*
 * Wraps one OutDraftDetailInner as the result of the reply.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftDetailInner;

@SuppressWarnings("deprecation")
public class OutDraftDetail extends OutBase {
	/**
	 * A single object that stays null until set.
	 */
	public OutDraftDetailInner result;

	public OutDraftDetailInner getResult() {
		return result;
	}

	public void setResult(OutDraftDetailInner result) {
		this.result = result;
	}

}
