/*
 * Extends OutBase with an array of OutCrgCalcInner entries.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutCrgCalcInner;

@SuppressWarnings("deprecation")
public class OutCrgCalc extends OutBase {
        /**
         * Null until set; the stored array itself is returned, so edits to its elements are
         * shared.
         */
        public OutCrgCalcInner result[];

        public OutCrgCalcInner[] getResult() {
            return result;
        }

        public void setResult(OutCrgCalcInner[] result) {
            this.result = result;
        }
	
}
