/*
 * Holds an array of OutMidevexOwnerChequeStatusInner results beside OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMidevexOwnerChequeStatusInner;

@SuppressWarnings("deprecation")
public class OutMidevexOwnerChequeStatus extends OutBase {
	/**
	 * Null until set, and the getter and setter share the array without copying.
	 */
	public OutMidevexOwnerChequeStatusInner[] result;

	public OutMidevexOwnerChequeStatusInner[] getResult() {
		return result;
	}

	public void setResult(OutMidevexOwnerChequeStatusInner[] result) {
		this.result = result;
	}

}
