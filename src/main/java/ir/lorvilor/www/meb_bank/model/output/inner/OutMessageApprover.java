/*
 * Holds one approver entry: name, status, date and remarks, all strings. OutMsgTransaction and
 * OutSignDetailInner both carry arrays of this type.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutMessageApprover extends OutInnerBase {

    public String name;
    /**
     * A free string; no allowed values are enforced here.
     */
    public String status;
    public String date;
    public String remarks;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
