/*
 * Holds accountNo, a fromDate and toDate string pair, a page number and a success flag on top of
 * InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpMobileTransTracking extends InpBase {

    public String accountNo;
    public String fromDate;
    public String toDate;
    /**
     * page is a boxed Integer, so it stays null when not set. Unboxing getPage() into an int
     * without a null check throws NullPointerException.
     */
    public Integer page;

    /**
     * success is a primitive boolean read through isSuccess. It stays false until setSuccess(true)
     * is called.
     */
    public boolean success;

    public String getAccountNo() {
        return accountNo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public Integer getPage() {
        return page;
    }

    public String getToDate() {
        return toDate;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
