/*
 * Adds an int array, filters, to InpBase; the getter returns the stored array itself, so element
 * edits are shared.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpLanteRia extends InpBase {

    public int[] filters;

    public int[] getFilters() {
        return filters;
    }

    public void setFilters(int[] filters) {
        this.filters = filters;
    }
}
