/*
 * Wraps one OutTransferInner as its result, on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutTransferInner;

@SuppressWarnings("deprecation")
public class OutChqTransfer extends OutBase {
	/**
	 * Null until set, and the getter returns it unchanged.
	 */
	public OutTransferInner result;

	public OutTransferInner getResult() {
		return result;
	}

	public void setResult(OutTransferInner result) {
		this.result = result;
	}

}
