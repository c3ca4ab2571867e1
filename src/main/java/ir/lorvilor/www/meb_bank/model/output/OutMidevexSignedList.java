/*
 * Adds an array of OutResultChakadtSignedList results to OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutMidevexSignedList extends OutBase {
	/**
	 * Null until set, and the same array reference is returned.
	 */
	public OutResultChakadtSignedList[] result;

	public OutResultChakadtSignedList[] getResult() {
		return result;
	}

	public void setResult(OutResultChakadtSignedList[] result) {
		this.result = result;
	}

}
