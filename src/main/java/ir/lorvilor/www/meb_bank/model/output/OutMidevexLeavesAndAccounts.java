/*
 * Carries three separate members on top of OutBase: one OutAccount, an int array and a String
 * array. Nothing here ties the two arrays' lengths to each other.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutMidevexLeavesAndAccounts extends OutBase {
	/**
	 * Holds a single OutAccount object despite the plural name.
	 */
	public OutAccount accounts;
	public int[] leaves;
	public String schema[];
	
	public OutAccount getAccounts() {
		return accounts;
	}
	public int[] getLeaves() {
		return leaves;
	}
	public String[] getSchema() {
		return schema;
	}
	public void setAccounts(OutAccount accounts) {
		this.accounts = accounts;
	}
	public void setLeaves(int[] leaves) {
		this.leaves = leaves;
	}
	public void setSchema(String[] schema) {
		this.schema = schema;
	}	

}
