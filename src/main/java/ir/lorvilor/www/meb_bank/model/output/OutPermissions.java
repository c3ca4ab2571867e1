/*
 * Describes one permission record between a source account and a target account, with a limit
 * amount, creation time, creator, status and type data. Field names use snake_case, and the
 * accessors repeat them exactly, as in getFrom_account_no, so each accessor name matches its field
 * name.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutPermissions extends OutBase{
    public String id;
    public String acct_name;
    public String from_account_no;
    public String to_account_no;
    /**
     * amount_limit and create_date are boxed Long values, so they can be null; unboxing a null
     * into a long throws NullPointerException.
     */
    public Long amount_limit;
    public Long create_date;
    public String creator;
    public String status;
    public String tbl;
    /**
     * dateStr keeps a text form of a date alongside the numeric create_date, and nothing here
     * keeps the two in step.
     */
    public String dateStr;
    public String type;
    /**
     * tran_type_id is a boxed Integer, so a missing value stays null rather than becoming 0.
     */
    public Integer tran_type_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAcct_name() {
        return acct_name;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public String getFrom_account_no() {
        return from_account_no;
    }

    public void setFrom_account_no(String from_account_no) {
        this.from_account_no = from_account_no;
    }

    public String getTo_account_no() {
        return to_account_no;
    }

    public void setTo_account_no(String to_account_no) {
        this.to_account_no = to_account_no;
    }

    public Long getAmount_limit() {
        return amount_limit;
    }

    public void setAmount_limit(Long amount_limit) {
        this.amount_limit = amount_limit;
    }

    public Long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Long create_date) {
        this.create_date = create_date;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTbl() {
        return tbl;
    }

    public void setTbl(String tbl) {
        this.tbl = tbl;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTran_type_id() {
        return tran_type_id;
    }

    public void setTran_type_id(Integer tran_type_id) {
        this.tran_type_id = tran_type_id;
    }
}
