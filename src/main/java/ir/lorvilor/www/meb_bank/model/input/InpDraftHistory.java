/*
 * Paged request whose page and count are primitive ints. Both are 0 unless set, and no bounds are
 * checked here.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpDraftHistory extends InpBase {

    public int page;
    public int count;

    public int getPage() {
        return page;
    }

    public int getCount() {
        return count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
