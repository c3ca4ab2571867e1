/*
 * Describes one transaction item: id, type and desc, a date kept both as a Long and as datestr, a
 * Long amount, the serial, series and sayyad strings, a creator, a dueDate string and an array of
 * OutMessageApprover. It is the element type of the trans array in OutMessageChqInner. Each
 * accessor reads or replaces a field directly; the isIbSun flag is the only member whose getter
 * and setter names do not match.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutMsgTransactionChq extends OutInnerBase implements Serializable {
    public String id ;
    public String type ;
    public String desc ;
    public Long date ;
    public String tbl ;
    public String datestr ;
    public Long amount ;
    public String serial ;
    public String series ;
    public String sayyad ;
    public OutMessageApprover[] approvers ;
    public String creator ;
    public String dueDate;
    /**
     * This is a primitive boolean, so it is false when the key is missing. Jackson maps getIsIbSun
     * to a property named isIbSun, the same as this public field, but maps setIbSun to a property
     * named ibSun, so a JSON key isIbSun is written through the field and a key ibSun through the
     * setter.
     */
    public boolean isIbSun;

    public Long getAmount() {
        return amount;
    }

    public OutMessageApprover[] getApprovers() {
        return approvers;
    }

    public String getCreator() {
        return creator;
    }

    public Long getDate() {
        return date;
    }

    public String getDatestr() {
        return datestr;
    }

    public String getDesc() {
        return desc;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getId() {
        return id;
    }

    public boolean getIsIbSun() {
        return isIbSun;
    }

    public String getSayyad() {
        return sayyad;
    }

    public String getSerial() {
        return serial;
    }

    public String getSeries() {
        return series;
    }

    public String getTbl() {
        return tbl;
    }

    public String getType() {
        return type;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setApprovers(OutMessageApprover[] approvers) {
        this.approvers = approvers;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIbSun(boolean isIbSun) {
        this.isIbSun = isIbSun;
    }

    public void setSayyad(String sayyad) {
        this.sayyad = sayyad;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTbl(String tbl) {
        this.tbl = tbl;
    }

    public void setType(String type) {
        this.type = type;
    }

}
