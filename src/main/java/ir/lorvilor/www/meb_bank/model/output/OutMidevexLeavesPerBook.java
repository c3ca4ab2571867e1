/*
 * Wraps one OutResultMidevexLeavesPerBook as the result.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutMidevexLeavesPerBook extends OutBase {
	/**
	 * Null until it is set by setResult or a direct assignment.
	 */
	public OutResultMidevexLeavesPerBook result;

	public OutResultMidevexLeavesPerBook getResult() {
		return result;
	}

	public void setResult(OutResultMidevexLeavesPerBook result) {
		this.result = result;
	}
	

}
