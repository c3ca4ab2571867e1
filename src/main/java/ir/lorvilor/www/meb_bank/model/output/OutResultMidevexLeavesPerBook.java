/*
 * Holds two arrays side by side, int leaf counts and string schema names, but nothing here ties
 * them together by index or length.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutResultMidevexLeavesPerBook {
    public int[] leaves;
    public String[] schema;

    public int[] getLeaves() {
        return leaves;
    }

    public void setLeaves(int[] leaves) {
        this.leaves = leaves;
    }

    public String[] getSchema() {
        return schema;
    }

    public void setSchema(String[] schema) {
        this.schema = schema;
    }
}
