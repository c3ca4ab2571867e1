/*
 * History query with a page, a date range, a type filter and a success flag. page and success are
 * primitives, so an unset request asks for page 0 with success false.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpMobileTransHist extends InpBase {

    public int page;
    /**
     * The dates are kept as given strings. Neither their format nor their order is checked here.
     */
    public String fromDate;
    public String toDate;
    public String type;
    public boolean success;

    public int getPage() {
        return page;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
