/*
 * Returns an array of OutDraftHistoryInner entries together with an int total, on top of OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftHistoryInner;

@SuppressWarnings("deprecation")
public class OutDraftHistory extends OutBase {
        public OutDraftHistoryInner result[];
	/**
	 * Set separately from result, so nothing here makes total equal result.length, and it defaults
	 * to 0.
	 */
	public int total;

        public OutDraftHistoryInner[] getResult() {
            return result;
        }

        public int getTotal() {
            return total;
        }

        public void setResult(OutDraftHistoryInner[] result) {
            this.result = result;
        }

        public void setTotal(int total) {
            this.total = total;
        }
        

}
