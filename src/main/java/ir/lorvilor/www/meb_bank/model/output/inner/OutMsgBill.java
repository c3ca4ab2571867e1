/*
 * Holds one bill: an id and a status, the amounts billamt, used and remaining as Double, and four
 * dates (begin, create, due and end), each stored twice, once as a Long and once as a separate
 * string. The two forms of each date are independent fields with independent setters, so nothing
 * here keeps them in step or derives one from the other.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutMsgBill extends OutInnerBase {

    public Long begindate ;
    public String begindatestr ;
    /**
     * The three amounts are boxed Double, so they may be null when absent, and nothing here checks
     * that used and remaining add up to billamt.
     */
    public Double billamt ;
    public Long createdate ;
    public String createdatestr ;
    public Long duedate ;
    public String duedatestr ;
    public Long enddate ;
    public String enddatestr ;
    public String id ;
    public Double remaining ;
    public String status ;
    public Double used ;

    public Long getBegindate() {
        return begindate;
    }

    public String getBegindatestr() {
        return begindatestr;
    }

    public Double getBillamt() {
        return billamt;
    }

    public Long getCreatedate() {
        return createdate;
    }

    public String getCreatedatestr() {
        return createdatestr;
    }

    public Long getDuedate() {
        return duedate;
    }

    public String getDuedatestr() {
        return duedatestr;
    }

    public Long getEnddate() {
        return enddate;
    }

    public String getEnddatestr() {
        return enddatestr;
    }

    public String getId() {
        return id;
    }

    public Double getRemaining() {
        return remaining;
    }

    public String getStatus() {
        return status;
    }

    public Double getUsed() {
        return used;
    }

    public void setBegindate(Long begindate) {
        this.begindate = begindate;
    }

    public void setBegindatestr(String begindatestr) {
        this.begindatestr = begindatestr;
    }

    public void setBillamt(Double billamt) {
        this.billamt = billamt;
    }

    public void setCreatedate(Long createdate) {
        this.createdate = createdate;
    }

    public void setCreatedatestr(String createdatestr) {
        this.createdatestr = createdatestr;
    }

    public void setDuedate(Long duedate) {
        this.duedate = duedate;
    }

    public void setDuedatestr(String duedatestr) {
        this.duedatestr = duedatestr;
    }

    public void setEnddate(Long enddate) {
        this.enddate = enddate;
    }

    public void setEnddatestr(String enddatestr) {
        this.enddatestr = enddatestr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemaining(Double remaining) {
        this.remaining = remaining;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsed(Double used) {
        this.used = used;
    }
}
