/*
 * Adds one OutChqInquiryInner result, a type from this same package.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutChqInquiry extends OutBase {
	/**
	 * Null until set, so callers reading it must handle null.
	 */
	public OutChqInquiryInner result;

	public OutChqInquiryInner getResult() {
		return result;
	}

	public void setResult(OutChqInquiryInner result) {
		this.result = result;
	}

}
