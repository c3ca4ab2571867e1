/*
 * Holds one transaction message: id, type, description, tbl, date string, amount, creator, an
 * isIbSun flag and an array of OutMessageApprover entries. All fields are public with getters and
 * setters. The boolean's accessor names differ from the usual bean pattern.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutMsgTransaction extends OutInnerBase {

    public String id;
    public String type;
    public String desc;
    public String tbl;
    public String datestr;
    /**
     * A boxed Long that stays null when no amount is set.
     */
    public Long amount;
    /**
     * The array is stored and returned as the same reference, so changing its elements changes
     * this object too. It is null until set.
     */
    public OutMessageApprover[] approvers;
    public String creator;
    /**
     * Read through getIsIbSun and written through setIbSun. The field defaults to false.
     */
    public boolean isIbSun;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getTbl() {
        return tbl;
    }

    public String getDatestr() {
        return datestr;
    }

    public Long getAmount() {
        return amount;
    }

    public OutMessageApprover[] getApprovers() {
        return approvers;
    }

    public String getCreator() {
        return creator;
    }

    public boolean getIsIbSun() {
        return isIbSun;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTbl(String tbl) {
        this.tbl = tbl;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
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

    public void setIbSun(boolean isIbSun) {
        this.isIbSun = isIbSun;
    }
}
