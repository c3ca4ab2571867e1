/*
 * Describes a paged query on top of InpBase: a cardNo, a fromDate and toDate range kept as
 * strings, and limit and page integers.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpBonCardTransactions extends InpBase {

    /**
     * The dates are plain strings, so nothing here parses them or checks that fromDate comes
     * before toDate.
     */
    public String fromDate;

    public String toDate;

    public String cardNo;

    /**
     * limit and page are primitive ints, so unset values read as 0.
     */
    public int limit;

    public int page;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
